package com.renretix.agevalidation

/** The menu list's row that asks the user to validate their age before age-restricted products show. */
class AgeValidationViewModel
