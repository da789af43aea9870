package com.renretix.location_core.services.apiclient

/*
 * The parsers the location endpoints name in @ParseVersion and @Errors: each stands for the result
 * its endpoint answers with (Gson reads the body into the method's return type).
 */

/** The cities of a country (GetCitiesForCountryResult). */
class CitiesForCountryParser

/** The areas of a city (GetAreasForCityResult). */
class AreasForCityParser

/** The city and country a point falls in (CityForCoordinateResult). */
class CityForCoordinateParser

/** The street types of a country (a list of StreetType). */
class StreetTypeParser

/** The id of a saved or updated address (SaveAddressResult). */
class SaveAddressParser

/** The user's saved addresses (GetSavedAddressResult). */
class GetSavedAddressParser

/** The ids of the deleted addresses (DeleteUserAddressesResult). */
class DeleteUserAddressParser

/** The error bodies of the location and address endpoints. */
class CpgErrorParser
