/*
 * Holds a form field's text and its error message as two data-binding observables, and decides
 * validity through a pluggable validation function. onTextChanged stores typed text and sets or
 * clears the error. validate re-checks the stored text on demand. Each companion check is meant to
 * be passed in as the validation function: it sets the error observable to the given string on
 * failure, clears it on success, and returns the result.
 */
package it.melvaro.product.utils

import androidx.databinding.ObservableField
import java.math.BigDecimal

/**
 * this object set the input of a field and if it's correct or not, basing on the validator provided (a kind of validation strategy)
 * @param errorString is the message displayed when the input is not valid
 * @param required when true, an empty input is accepted without error
 * @param validationFunction a method called to check the acceptance conditions
 */
class InputTextValidation (var errorString: String, var required: Boolean = false, var validationFunction: (CharSequence, ObservableField<String>, String) -> Boolean = { char, errorObservable, errorString -> true.also { errorObservable.set(null) } }){

    val inputObservable = ObservableField<String>()
    // Null means no error is shown; otherwise it holds the message to display.
    val errorObservable = ObservableField<String>()

    // The seeded text is not checked until validate or onTextChanged runs.
    constructor(initialInput: String?, errorString: String, required: Boolean = false, validationFunction: (CharSequence, ObservableField<String>, String) -> Boolean = { char, errorObservable, errorString -> true.also { errorObservable.set(null) } }) : this(errorString, required, validationFunction){
        inputObservable.set(initialInput)
    }
    companion object {
        val phoneRegex = "^(([(]?(\\d{2,4})[)]?)|(\\d{2,4})|([+1-9]+\\d{1,2}))?[-\\s]?(\\d{2,3})?[-\\s]?((\\d{7,8})|(\\d{3,4}[-\\s]\\d{3,4}))\$"
        val emailRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        val fiscalCodeRegex = "^([A-Za-z]{6}[0-9lmnpqrstuvLMNPQRSTUV]{2}[abcdehlmprstABCDEHLMPRST]{1}[0-9lmnpqrstuvLMNPQRSTUV]{2}[A-Za-z]{1}[0-9lmnpqrstuvLMNPQRSTUV]{3}[A-Za-z]{1})|([0-9]{11})\$"
        val zipCodeRegex = "\\d{5}"

        fun validateRegex(regex: String, content: CharSequence, errorObservable: ObservableField<String>, errorString: String): Boolean =
            if (!Regex(regex).matches(content.toString())) {
                errorObservable.set(errorString)
                false
            } else {
                errorObservable.set(null)
                true
            }

        /**
         * The pattern check runs first with its own message. Only if it passes is the content
         * compared with another validator's stored text, and a mismatch sets the comparison
         * message.
         */
        fun validateRegexAndMatch(content: CharSequence, errorObservable: ObservableField<String>, regex: String, errorStringPattern: String,
                                  inputTextValidation: InputTextValidation, errorStringComparison: String, comparisonFunction: (String?, String?) -> Boolean): Boolean =
            if (validateRegex(regex, content, errorObservable, errorStringPattern)) {
                if (!comparisonFunction(content.toString(), inputTextValidation.inputObservable.get())) {
                    errorObservable.set(errorStringComparison)
                    false
                } else {
                    errorObservable.set(null)
                    true
                }
            } else {
                false
            }

        /**
         * With both bounds, the bounds themselves pass: min 1 and max 10 accept both 1 and 10.
         * With only one bound, that bound is rejected: min 5 rejects 5. With neither bound, any
         * amount passes.
         */
        fun validateAmountRange(min: BigDecimal?, max: BigDecimal?, money: BigDecimal, errorObservable: ObservableField<String>, errorString: String): Boolean =
            if ((min != null && max != null && (money < min || money > max)) || (max == null && min != null && min >= money) || (min == null && max != null && money >= max)) {
                errorObservable.set(errorString)
                false
            } else {
                errorObservable.set(null)
                true
            }

        /**
         * Every bound here is exclusive. Min 1 and max 10 reject 1 and 10 and accept 2 to 9,
         * because the tests are min + 1 > value and max - 1 < value.
         */
        fun validateLongRange(min: Long?, max: Long?, value: Long, errorObservable: ObservableField<String>, errorString: String): Boolean =
            if ((min != null && max != null && (min + 1 > value || max - 1 < value)) || (max == null && min != null && min >= value) || (min == null && max != null && value >= max)) {
                errorObservable.set(errorString)
                false
            } else {
                errorObservable.set(null)
                true
            }

        /**
         * The error is set before the scan and cleared at the first accepted element, so a search
         * with no match leaves it set. An empty list accepts anything.
         */
        fun <T> matchesAny(list : List<T>, content:CharSequence, errorObservable: ObservableField<String>, errorString: String, comparisonFunction : (T, String) -> Boolean) : Boolean {
            return if(list.isEmpty()){errorObservable.set(null);true} else {
                errorObservable.set(errorString)
                for (element in list) {
                    if (comparisonFunction(element, content.toString()))
                    {
                        errorObservable.set(null)
                        return true
                    }
                }
                false
            }

        }

        /**
         * There is no pattern check here, and a null content reaches the comparison as null.
         */
        fun validateMatch(content: CharSequence?, errorObservable: ObservableField<String>, errorString: String,
                          inputTextValidation: InputTextValidation, comparisonFunction: (String?, String?) -> Boolean)
                : Boolean =
            if (comparisonFunction(content?.toString(), inputTextValidation.inputObservable.get())) {
                errorObservable.set(null)
                true
            } else {
                errorObservable.set(errorString)
                false
            }
    }

    /**
     * method used to validate the input, and to display the error message if the input isn't valid
     */
    fun validate(): Boolean =
        inputObservable.get()?.let { if(it=="") null else validationFunction(it, errorObservable, errorString) } ?: if(required) true.also { errorObservable.set(null) } else null == errorString.also { errorObservable.set(errorString) }

    /**
     * method called when a field's content changes, used to validate the input
     */
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text is stored before checking, so other validators that compare against this field
        // see the new value.
        inputObservable.set(s?.toString())
        // Empty input is an error for a non-required field and clears the error for a required
        // one, as in validate. The validation function's result is ignored here.
        if(!required){
            if(s == null || s.toString() == "") errorObservable.set(errorString)
            else validationFunction(s, errorObservable, errorString)
        } else{
            if(s == null || s.toString() == "") errorObservable.set(null)
            else validationFunction(s, errorObservable, errorString)
        }
    }

    // Setting required to true makes the emptied field pass later validate calls.
    fun reset(){
        required = true
        errorObservable.set(null)
        inputObservable.set(null)
    }

    fun updateValidator(emailAlreadyExist: Boolean) {
        if(!emailAlreadyExist && inputObservable.get()==null && inputObservable.get()==""){
            errorObservable.set(errorString)
        } else {
            errorObservable.set(null)
        }
        // After this swap, every later non-empty check on this instance passes and clears the
        // error.
        validationFunction = { _, _, _ ->
            errorObservable.set(null)
            true
        }
    }
}

/**
 * The validator a form field is checked with, as the view models keep them by field id.
 */
typealias FieldValidator = InputTextValidation
