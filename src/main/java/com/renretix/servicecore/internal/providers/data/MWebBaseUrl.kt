/*
 * Maps each country to three mobile-web base URLs, one per deployment environment, and returns the
 * one that matches a given Environment. Each constant keeps its dev, stg and prod hosts as private
 * strings, and getUrl is the only way to read them. Callers first pick a country constant and then
 * pass an environment.
 */
package com.renretix.servicecore.internal.providers.data

/**
 * The constructor order is dev, stg, prod. Every constant passes these by name, so reordering the
 * parameters would not silently swap the hosts.
 */
internal enum class MWebBaseUrl(
    private val dev: String,
    private val stg: String,
    private val prod: String
) {
    ARGENTINA(
        dev = "https://dev-mweb.food-ar.example",
        stg = "https://stg-mweb.food-ar.example",
        prod = "https://food-ar.example"
    ),
    BOLIVIA(
        dev = "https://dev-mweb.food-bo.example",
        stg = "https://stg-mweb.food-bo.example",
        prod = "https://food-bo.example"
    ),
    CHILE(
        dev = "https://dev-mweb.food-cl.example",
        stg = "https://stg-mweb.food-cl.example",
        prod = "https://food-cl.example"
    ),
    COLOMBIA(
        dev = "https://dev-mweb.food-co.example",
        stg = "https://stg-mweb.food-co.example",
        prod = "https://food-co.example"
    ),
    PANAMA(
        dev = "https://dev-mweb.food-pa.example",
        stg = "https://stg-mweb.food-pa.example",
        prod = "https://food-pa.example"
    ),
    PARAGUAY(
        dev = "https://dev-mweb.food-py.example",
        stg = "https://stg-mweb.food-py.example",
        prod = "https://food-py.example"
    ),
    REP_DOMINICANA(
        dev = "https://dev-mweb.food-do.example",
        stg = "https://stg-mweb.food-do.example",
        prod = "https://food-do.example"
    ),
    VENEZUELA(
        dev = "https://dev-mweb.food-ve.example",
        stg = "https://stg-mweb.food-ve.example",
        prod = "https://food-ve.example"
    ),
    URUGUAY(
        dev = "https://dev-mweb.food-uy.example",
        stg = "https://stg-mweb.food-uy.example",
        prod = "https://food-uy.example"
    ),
    /**
     * Unlike the other countries, the dev and stg hosts here put the country code before "mweb" on
     * a shared domain. The prod host follows the usual per-country domain.
     */
    EL_SALVADOR(
        dev = "https://dev-sv-mweb.food.example",
        stg = "https://stg-sv-mweb.food.example",
        prod = "https://food-sv.example"
    ),
    NICARAGUA(
        dev = "https://dev-mweb.food-ni.example",
        stg = "https://stg-mweb.food-ni.example",
        prod = "https://food-ni.example"
    ),
    PERU(
        dev = "https://dev-mweb.food-pe.example",
        stg = "https://stg-mweb.food-pe.example",
        prod = "https://food-pe.example"
    ),
    ECUADOR(
        dev = "https://dev-mweb.food-ec.example",
        stg = "https://stg-mweb.food-ec.example",
        prod = "https://food-ec.example"
    ),
    GUATEMALA(
        dev = "https://dev-mweb.food-gt.example",
        stg = "https://stg-mweb.food-gt.example",
        prod = "https://food-gt.example"
    ),
    HONDURAS(
        dev = "https://dev-mweb.food-hn.example",
        stg = "https://stg-mweb.food-hn.example",
        prod = "https://food-hn.example"
    ),
    COSTA_RICA(
        dev = "https://dev-mweb.food-cr.example",
        stg = "https://stg-mweb.food-cr.example",
        prod = "https://food-cr.example"
    );

    fun getUrl(env: Environment): String {
        return when (env) {
            Environment.DEV -> dev
            Environment.STG -> stg
            Environment.PROD -> prod
        }
    }
}
