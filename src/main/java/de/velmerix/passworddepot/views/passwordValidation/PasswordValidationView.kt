/*
 * Shows a checklist of password rules (lowercase, uppercase, digit, special character, minimum
 * length) and tracks whether the text in an attached EditText meets them. Assigning
 * passwordEditText registers a TextWatcher. On each edit, onTextChanged runs validatePassword,
 * which recolours every rule row and updates the isLower, isUpper, isDigit, isSpecialChar and
 * isLengthy flags. afterTextChanged then runs checkValidation, which turns those flags into
 * isPasswordValid, so it relies on validatePassword having run first for the same edit. The check*
 * properties decide which flags count, while the length rule always counts.
 */
package de.velmerix.passworddepot.views.passwordValidation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.ViewPasswordValidationBinding
import de.velmerix.passworddepot.utils.DatabaseRequirementsHelper

class PasswordValidationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attributeSet, defStyle) {

    /**
     * The setter only relabels the row, for example 8 shows "8+". isLengthy is not re-evaluated
     * until the next text change.
     */
    var passwordMinLength = 6
        set(value) {
            binding.lengthLay.lengthSymbol.text = "$value+"
            field = value
        }
    /**
     * Each check* setter shows or hides its row and decides whether its flag counts in
     * checkValidation. Because a setter runs only on assignment, a row's initial visibility comes
     * from the layout.
     */
    var checkUppercase = false
        set(value) {
            binding.uppercaseLay.root.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var checkLowercase = false
        set(value) {
            binding.lowercaseLay.root.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var checkNumbers = false
        set(value) {
            binding.digitsLay.root.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var checkSpecial = false
        set(value) {
            binding.specialsLay.root.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    /**
     * This is written only by checkValidation, so it stays false until the first text change.
     */
    var isPasswordValid = false
        private set
    /**
     * This holds a colour resource id, not a colour value; validatePassword resolves it against
     * the theme.
     */
    var enabledColor = android.R.color.holo_blue_dark
    private val binding = ViewPasswordValidationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These flags remember the previous result, so a rule's symbol animates only when the rule
     * goes from unmet to met.
     */
    var isLower = false
    var isUpper = false
    var isDigit = false
    var isSpecialChar = false
    var isLengthy = false

    var passwordEditText: EditText? = null
        set(value) {
            // The non-null assertion makes assigning null throw. Each assignment adds one more
            // watcher to the given EditText.
            value!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validatePassword(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    checkValidation(s.toString())
                }
            })
            field = value
        }

    /**
     * The first block dims every unmet rule and clears its flag, and the second block highlights
     * every met rule. For example, "aB" with a minimum of 6 lights lowercase and uppercase but
     * leaves length, digit and special dimmed.
     */
    private fun validatePassword(string: String) {
        val inactiveColor = resources.getColor(R.color.password_validation_inactive, context.theme)
        // This local colour value shadows the property of the same name.
        val enabledColor = resources.getColor(this.enabledColor, context.theme)
        if (string.isBlank() || !DatabaseRequirementsHelper.hasLowercaseSymbol(string)) {
            binding.lowercaseLay.lowerCaseSymbol.setTextColor(inactiveColor)
            binding.lowercaseLay.lowerCaseTv.setTextColor(inactiveColor)
            isLower = false
        }
        if (string.isBlank() || !DatabaseRequirementsHelper.hasUppercaseSymbol(string)) {
            binding.uppercaseLay.upperCaseSymbol.setTextColor(inactiveColor)
            binding.uppercaseLay.upperCaseTv.setTextColor(inactiveColor)
            isUpper = false
        }
        if (string.isBlank() || !DatabaseRequirementsHelper.hasDigitSymbol(string)) {
            binding.digitsLay.digitsSymbol.setTextColor(inactiveColor)
            binding.digitsLay.digitsTv.setTextColor(inactiveColor)
            isDigit = false
        }
        if (string.isBlank() || !DatabaseRequirementsHelper.hasSpecialSymbol(string)) {
            binding.specialsLay.specialCharSymbol.setTextColor(inactiveColor)
            binding.specialsLay.specialCharTv.setTextColor(inactiveColor)
            isSpecialChar = false
        }
        // For six spaces with a minimum of 6, this block dims the row, but the length block below
        // re-enables it and sets isLengthy. checkValidation's isNotBlank test still rejects that
        // text.
        if (string.isBlank() || string.length < passwordMinLength) {
            binding.lengthLay.lengthSymbol.setTextColor(inactiveColor)
            binding.lengthLay.lengthTv.setTextColor(inactiveColor)
            isLengthy = false
        }


        if (DatabaseRequirementsHelper.hasLowercaseSymbol(string)) {
            binding.lowercaseLay.lowerCaseSymbol.setTextColor(enabledColor)
            binding.lowercaseLay.lowerCaseTv.setTextColor(enabledColor)
            // The animation and the flag flip happen only when the rule becomes met, not on every
            // keystroke while it stays met.
            if (!isLower) {
                animateSymbol(binding.lowercaseLay.lowerCaseSymbol)
                isLower = true
            }
        }
        if (DatabaseRequirementsHelper.hasUppercaseSymbol(string)) {
            binding.uppercaseLay.upperCaseSymbol.setTextColor(enabledColor)
            binding.uppercaseLay.upperCaseTv.setTextColor(enabledColor)
            if (!isUpper) {
                animateSymbol(binding.uppercaseLay.upperCaseSymbol)
                isUpper = true
            }
        }
        if (DatabaseRequirementsHelper.hasDigitSymbol(string)) {
            binding.digitsLay.digitsSymbol.setTextColor(enabledColor)
            binding.digitsLay.digitsTv.setTextColor(enabledColor)
            if (!isDigit) {
                animateSymbol(binding.digitsLay.digitsSymbol)
                isDigit = true
            }
        }
        if (DatabaseRequirementsHelper.hasSpecialSymbol(string)) {
            binding.specialsLay.specialCharSymbol.setTextColor(enabledColor)
            binding.specialsLay.specialCharTv.setTextColor(enabledColor)
            if (!isSpecialChar) {
                animateSymbol(binding.specialsLay.specialCharSymbol)
                isSpecialChar = true
            }
        }
        if (string.length >= passwordMinLength) {
            binding.lengthLay.lengthSymbol.setTextColor(enabledColor)
            binding.lengthLay.lengthTv.setTextColor(enabledColor)
            if (!isLengthy) {
                animateSymbol(binding.lengthLay.lengthSymbol)
                isLengthy = true
            }
        }
    }

    /**
     * This plays the given effect, Tada by default, on the view for 900 ms.
     */
    private fun animateSymbol(view: View, anim: Techniques = Techniques.Tada) {
        YoYo.with(anim)
            .duration(900)
            .playOn(view)
    }

    private fun checkValidation(string: String) {
        // A disabled rule counts as met, but length is always required. For example, with only
        // checkUppercase on and a minimum of 6, "Password" sets isUpper and isLengthy, so the
        // password is valid.
        isPasswordValid =
            string.isNotBlank()
                    && (if (checkLowercase) isLower else true)
                    && (if (checkUppercase) isUpper else true)
                    && (if (checkNumbers) isDigit else true)
                    && (if (checkSpecial) isSpecialChar else true)
                    && isLengthy
    }

}
