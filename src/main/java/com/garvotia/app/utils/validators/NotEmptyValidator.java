package com.garvotia.app.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Refuses an empty or blank field with the given message.
 */
public class NotEmptyValidator extends METValidator {

    public NotEmptyValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return !isEmpty && text.toString().trim().length() > 0;
    }
}
