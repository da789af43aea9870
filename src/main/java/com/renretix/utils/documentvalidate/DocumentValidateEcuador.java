/*
 * Accepts a 13-digit company number only when its digit ranges and a weighted check digit hold,
 * and supplies string resource ids for the two error messages. validateRut picks a rule by the
 * third digit: below 6 goes to validateNaturalRut, 9 goes to validateLegalRut, and any other digit
 * goes to validatePublicRut. A non-digit character makes parsing throw, which validate turns into
 * false.
 */
package com.renretix.utils.documentvalidate;

import com.renretix.R;
import com.renretix.models.utils.StringUtils;

public class DocumentValidateEcuador implements DocumentValidateStrategyInterface {
    private final int DOCUMENT_LENGTH = 10;
    private final int RUT_LENGTH = 13;
    private final int DOCUMENT_LIMIT_SUP_TWO_POSITION = 24;
    private final int DOCUMENT_LIMIT_INF_TWO_POSITION = 1;
    private final int DOCUMENT_LIMIT_SUP_THREE_POSITION = 6;
    private final int RUT_LIMIT_SUP_THREE_POSITION = 6;
    private final int DOCUMENT_MODULE = 10;
    private final int RUT_MODULE = 11;
    private final int RUT_NATURAL_LIMIT_SUP_TWO_POSITION = 22;
    private final int RUT_NATURAL_LIMIT_INF_TWO_POSITION = 1;
    private final int DEFAULT_RANGE = 9;
    private final int PUBLIC_RANGE = 8;
    private final int PUBLIC_RUT = 6;
    private final int LEGAL_RUT = 9;
    private final int CUT_INF_INDEX = 10;
    private final int CUT_SUP_INDEX = 13;
    private final int LIMIT_SUP = 0;
    private final int CUT_INF_INDEX_PUBLIC_RUT = 9;
    private final int CUT_SUP_INDEX_PUBLIC_RUT = 13;
    private final int DOC_MODULE = 30;
    /**
     * calculateModule reads coefficients[i - 1] for digit i, so each weight array needs an entry
     * for every digit it covers: nine here and in the legal array, eight in the public one.
     */
    private int[] documentCoefficient = {2, 1, 2, 1, 2, 1, 2, 1, 2};
    private int[] documentCoefficientPublic = {3, 2, 7, 6, 5, 4, 3, 2};
    private int[] documentCoefficientLegal = {4, 3, 2, 7, 6, 5, 4, 3, 2};

    @Override
    public boolean validate(final String document) {
        boolean validationResult = false;
        try {
            if (!StringUtils.isNullOrEmptyString(document)) {
                String companyNumber = document;
                if (companyNumber.length() == RUT_LENGTH) {
                    if (validateRut(companyNumber)) {
                        validationResult = true;
                    }
                }


            }
        } catch (Exception ex) {
            validationResult = false;
        }

        return validationResult;
    }

    /**
     * Parses the substring from LIMIT_INF up to but excluding LIMIT_SUP and requires it to be
     * above LIMIT. Every caller passes 0, so a trailing block of 000 fails and 001 passes.
     */
    private boolean validateNumberForParameters(final String document, final int LIMIT_INF, final int LIMIT_SUP, final int LIMIT) {
        int number = getIntWithRange(document, LIMIT_INF, LIMIT_SUP);
        return number > LIMIT;
    }

    private boolean validateTwoFirstNumber(final String documentNumber, final int LIMIT_INF, final int LIMIT_SUP) {
        return validateNumber(getIntWithRange(documentNumber, 0, 2), LIMIT_INF, LIMIT_SUP);
    }

    private boolean validateNumber(final int numberAux, final int LIMIT_INF, final int LIMIT_SUP) {
        boolean validateNumber = false;
        if (numberAux >= LIMIT_INF && numberAux <= LIMIT_SUP) {
            validateNumber = true;
        }
        return validateNumber;
    }

    /**
     * Checks one digit at 1-based position INDEX3. With a limit of 6, the digits 0 to 5 pass.
     */
    private boolean validateNumberWithLimitSup(final String document, final int LIMIT_SUP, final int INDEX3) {
        return getIntWithIndex(document, INDEX3) < LIMIT_SUP;
    }

    // INDEX is 1-based
    private int getIntWithIndex(final String document, final int INDEX) {
        return Integer.parseInt(Character.toString(document.charAt(INDEX - 1)));
    }

    /**
     * LIMIT1 is a 0-based start and LIMIT2 an exclusive end.
     */
    private int getIntWithRange(String document, final int LIMIT1, final int LIMIT2) {
        return Integer.parseInt(document.substring(LIMIT1, LIMIT2));
    }

    private boolean validateRut(final String rut) {
        boolean validateRut = false;
        if (validateNumberWithLimitSup(rut, RUT_LIMIT_SUP_THREE_POSITION, 3)) {
            validateRut = validateNaturalRut(rut);
        } else {
            validateRut = validateRutDocument(rut);
        }
        return validateRut;
    }

    private boolean validateRutDocument(String rut) {
        boolean validateRutDocument = false;
        if (validateNumberForParameters(rut, CUT_INF_INDEX, CUT_SUP_INDEX, LIMIT_SUP)) {
            if (validateTwoFirstNumber(rut, RUT_NATURAL_LIMIT_INF_TWO_POSITION, RUT_NATURAL_LIMIT_SUP_TWO_POSITION)) {
                // This method is reached only for third digits 6 to 9, so 6, 7 and 8 go to
                // validatePublicRut.
                if (getIntWithIndex(rut, 3) == 9) {
                    validateRutDocument = validateLegalRut(rut);
                } else {
                    validateRutDocument = validatePublicRut(rut);
                }
            }
        }
        return validateRutDocument;
    }

    /**
     * Needs a tail other than 000, a matching mod-10 check digit in position 10, and first two
     * digits from 1 to 22.
     */
    private boolean validateNaturalRut(String rut) {
        return (validateNumberForParameters(rut, DOCUMENT_LENGTH, RUT_LENGTH, LIMIT_SUP)
                && validateModuleRut(rut, documentCoefficient, DOCUMENT_MODULE, DEFAULT_RANGE, 10, true)
                && validateTwoFirstNumber(rut, RUT_NATURAL_LIMIT_INF_TWO_POSITION, RUT_NATURAL_LIMIT_SUP_TWO_POSITION));
    }

    private boolean validatePublicRut(String rut) {
        if (validateNumberForParameters(rut, CUT_INF_INDEX_PUBLIC_RUT, CUT_SUP_INDEX_PUBLIC_RUT, LIMIT_SUP)) {
            // If the mod-11 check over eight digits against the ninth fails, the number can still
            // pass the same mod-10 check that validateNaturalRut uses.
            if (!validateModuleRut(rut, documentCoefficientPublic, RUT_MODULE, PUBLIC_RANGE, 9, false)) {
                return validateModuleRut(rut, documentCoefficient, DOCUMENT_MODULE, DEFAULT_RANGE, 10, true);
            }
            return true;
        }
        return false;
    }


    /**
     * With the legal weights, the mod-11 check digit sits in position 10.
     */
    private boolean validateLegalRut(String rut) {
        return (
                validateNumberForParameters(rut, DOCUMENT_LENGTH, RUT_LENGTH, LIMIT_SUP)
                        && validateModuleRut(rut, documentCoefficientLegal, RUT_MODULE, LEGAL_RUT, 10, false)
        );
    }

    private boolean validateDocumentCitizen(String documentCitizen) {
        return (validateTwoFirstNumber(documentCitizen, DOCUMENT_LIMIT_INF_TWO_POSITION, DOCUMENT_LIMIT_SUP_TWO_POSITION)
                && validateNumberWithLimitSup(documentCitizen, DOCUMENT_LIMIT_SUP_THREE_POSITION, 3)
                && validateModuleDocumentCitizen(documentCitizen, documentCoefficient));

    }

    /**
     * Compares the tenth digit with 30 minus the reduced weighted sum of the first nine digits.
     */
    private boolean validateModuleDocumentCitizen(String documentCitizen, int[] coefficients) {
        int moduleResult = calculateModule(documentCitizen, coefficients, DEFAULT_RANGE, true);
        int resultInt = DOC_MODULE - moduleResult;
        int validateDigit = getIntWithIndex(documentCitizen, DOCUMENT_LENGTH);
        return validateDigit == resultInt;
    }

    /**
     * The expected check digit is 0 when the sum divides evenly by module, and module minus the
     * remainder otherwise. Example with module 10: the digits 1,7,1,0,0,3,4,5,7 weighted 2,1,2,...
     * give 2,7,2,0,0,3,8,5,14, and 14 reduces to 5. The sum is 32 and the remainder 2, so digit 10
     * must be 8. With module 11, a remainder of 1 asks for 10, which no single digit equals.
     */
    private boolean validateModuleRut(String documentNumber, int[] coefficients, int module, int indexCut, int indexTenPosition, boolean isTenPosition) {
        int moduleResult = calculateModule(documentNumber, coefficients, indexCut, isTenPosition);
        int validateDigit = getIntWithIndex(documentNumber, indexTenPosition);
        int remainder = moduleResult % module;
        boolean validateResult = false;
        if (remainder == 0) {
            validateResult = validateDigit == remainder;
        } else {
            validateResult = validateDigit == module - remainder;
        }
        return validateResult;
    }

    private int calculateModule(String documentNumber, int[] coefficients, int indexCut, boolean isTenPosition) {
        int moduleResult = 0;
        // Sums digit i times coefficients[i - 1] for i from 1 to indexCut. When isTenPosition is
        // set, each product is reduced first.
        for (int i = 1; i <= indexCut; i++) {
            int digitWithIndex = getIntWithIndex(documentNumber, i) * coefficients[i - 1];
            if (isTenPosition) {
                digitWithIndex = validateDigitResult(digitWithIndex);
            }
            moduleResult += digitWithIndex;
        }
        return moduleResult;
    }

    /**
     * Products from weights of 2 reach at most 18, so subtracting 9 from a two-digit value equals
     * adding its digits: 14 becomes 5.
     */
    private int validateDigitResult(int digit) {
        return (digit >= 10 ? digit - 9 : digit);
    }

    @Override
    public int getErrorValidationCompanyNumber() {
        return R.string.billing_companynumber_validate_error_ec;
    }

    @Override
    public int getErrorValidationCompanyNumberEmpty() {
        return R.string.billing_companynumber_empty_error_ec;
    }
}
