/*
 * Builds the app's dialogs, bottom sheets, tooltips and tap-target prompts from shared header
 * layouts. It exposes them both as @JvmStatic members of the DialogsKt object and as top-level and
 * extension wrappers that only forward arguments. Alert dialogs are built with an
 * AlertDialog.Builder, a custom title inflated from a header layout and an optional body layout;
 * most are returned unshown, while the date picker, bottom sheets, OTP generator, upload sheet and
 * tooltips are shown before returning. The PIN and OTP dialogs read and write state on the
 * activity's view model repositories. They also replace the positive button's handler once the
 * dialog is shown, so a failed check keeps the dialog open.
 */
package it.melvaro.product.utils

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.chaos.view.PinView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.otp.generator.OtpGeneratorFragment
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean.Companion.OtpChannel
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.Destinations
import it.melvaro.product.core.logEvent
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.extensions.manageMenuFromConfiguration
import it.melvaro.product.extensions.toDocumentResourceName
import it.melvaro.product.viewutils.setAsNumberEditText
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.ui.basecomponent.BottomSheetInfoDialog
import it.melvaro.product.ui.basecomponent.CustomPasswordPinView
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel
import it.melvaro.product.ui.image.tint
import it.melvaro.product.R
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import org.jetbrains.anko.textResource
import org.joda.time.LocalDate
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import org.joda.time.MonthDay
import java.math.BigDecimal
import java.util.Calendar
import androidx.fragment.app.Fragment

/**
 * Holds no state: each member inflates fresh views and builds a new dialog per call, and the
 * nested objects are shared do-nothing defaults for optional callbacks.
 */
object DialogsKt {

    /**
     * Builds the PIN dialog without showing it. An errorcodemessage of OTP_AUTH_ERROR opens it
     * with the wrong-PIN message, while any other value or null hides the error line. A PIN is
     * accepted only when its length equals DefaultSettings.flagB; the repository then derives the
     * TOTP from it, request receives the same PIN and the dialog is dismissed. onCancel runs only
     * on cancellation (back or the unregister button), not after a successful confirm, which uses
     * dismiss.
     */
    @JvmStatic
    fun get2FADialog(
        activity: BaseActivity<*>,
        errorcodemessage: ERRORCODEMESSAGE? = null,
        request: (String) -> Unit,
        onCancel: (() -> Unit)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val customTitleView = activity.layoutInflater.inflate(R.layout.dialog_header, null)
        val otpDescription = activity.getString(R.string.dialog_twofa_pin_message)
        builder.setMessage(otpDescription.fromHtml())


        val dialogTitle = customTitleView.findViewById<TextView>(ViewIds.dialog_title)
        dialogTitle.setText(R.string.dialog_twofa_pin_title)
        // The header image is made visible here and given the tinted lock icon; the other builders
        // that inflate dialog_header leave the image view untouched.
        val imageView = customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image)
        imageView.visibility = View.VISIBLE
        customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image)
            .setImageResource(R.drawable.ic_lock)
        tint(
            customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image),
            R.color.colorPrimary
        )
        builder.setCustomTitle(customTitleView)

        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // and the dialog decides the body's size.
        val view = activity.layoutInflater.inflate(R.layout.dialog_twofa_otp, null)

        // The null listener only creates the button. The real click handler is attached in the
        // show listener below, because the builder's default handling would dismiss the dialog
        // even when the PIN is rejected.
        builder.setPositiveButton(R.string.confirm, null)
        builder.setView(view)

        builder.setOnCancelListener {
            onCancel?.invoke()
        }

        // Only OTP_AUTH_ERROR shows a message when the dialog opens; every other code, like null,
        // starts with the error line hidden.
        if (errorcodemessage != null) {
            when(errorcodemessage){
                ERRORCODEMESSAGE.OTP_AUTH_ERROR -> {
                    view.findViewById<TextView>(ViewIds.twofa_error).text =
                        activity.getString(R.string.error_pin_wrong)
                    view.findViewById<TextView>(ViewIds.twofa_error).visibility = View.VISIBLE
                }
                else -> {
                    view.findViewById<TextView>(ViewIds.twofa_error).visibility = View.GONE
                }
            }
        }else{
            view.findViewById<TextView>(ViewIds.twofa_error).visibility = View.GONE
        }

        // Created before confirmPin so the local function can capture and dismiss this instance.
        val alertDialog = builder.create()

        // Shared by the positive button and the keyboard "done" action
        fun confirmPin() {
            val pin = view.findViewById<CustomPasswordPinView>(ViewIds.twofa_pin).getPassword()
            // A null PIN, or any length other than DefaultSettings.flagB (shorter or longer),
            // shows the not-inserted error and leaves the dialog open for another try.
            if (pin == null || pin.length != DefaultSettings.flagB) {
                view.findViewById<TextView>(ViewIds.twofa_error).text =
                    activity.getString(R.string.error_pin_not_inserted)
                view.findViewById<TextView>(ViewIds.twofa_error).visibility = View.VISIBLE

            } else {
                // The password is read again from the view. The order is: TOTP generation in the
                // two-factor repository, then the caller's request with the same PIN, then
                // dismiss, which fires the dismiss listener that hides the keyboard.
                view.findViewById<CustomPasswordPinView>(ViewIds.twofa_pin).getPassword()?.let {
                    activity.viewModel.twoFARepository.generateTotpWithPin(it)
                    request(it)
                    alertDialog.dismiss()
                }
            }
        }

        // getButton returns null until the dialog is shown, so the positive button's listener can
        // only be replaced here; the replacement keeps a rejected PIN from closing the dialog.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                confirmPin()
            }
        }
        // The unregister button is offered only when two-factor is logged in or a non-empty login
        // password is stored; otherwise it is hidden.
        if (activity.viewModel.twoFARepository.isLoggedIn() ||
            !activity.viewModel.loginRepository.password.isNullOrEmpty()
        ) {
            view.findViewById<MaterialButton>(ViewIds.twofa_unregister_device).setOnClickListener {
                // cancel, not dismiss, so onCancel runs before the confirmation dialog appears.
                // Confirming there deletes the device and, in deleteDevice's callback, navigates
                // to the unregistered destination; that confirmation is shown at once.
                alertDialog.cancel()
                getConfirmationDialog(
                    activity,
                    activity.getString(R.string.settings_unregister_dialog_title),
                    activity.getString(R.string.settings_unregister_dialog_message),
                    DialogInterface.OnClickListener { _, _ ->
                        activity.viewModel.deleteDevice {
                            activity.viewModel.goToScreen(
                                activity, Destinations.unregistered(), false
                            )
                        }
                    }
                ).show()
            }
        } else {
            view.findViewById<MaterialButton>(ViewIds.twofa_unregister_device).visibility =
                View.GONE
        }

        // Keyboard Done runs the same validation as the button and consumes the action; other IME
        // actions return false so the view keeps its normal handling.
        view.findViewById<CustomPasswordPinView>(ViewIds.twofa_pin).setOnEditorActionListener { _, id, _ ->
            when (id) {
                EditorInfo.IME_ACTION_DONE -> {
                    confirmPin()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Runs on every close path, including cancel and a successful confirm; the keyboard is
        // hidden only if the PIN field still has focus.
        alertDialog.setOnDismissListener {
            if (view.findViewById<CustomPasswordPinView>(ViewIds.twofa_pin).hasFocus()){
                activity.hideKeyboard()
            }
        }

        return alertDialog
    }

    /**
     * Shows the sheet at once and also uses the title as the fragment tag, so two sheets with the
     * same title share a tag.
     */
    @JvmStatic
    fun showInfoBottomSheet(
        supportFragmentManager: FragmentManager,
        title: String,
        message: String
    ): BottomSheetInfoDialog {
        val dialog = BottomSheetInfoDialog(title, message)
        dialog.show(supportFragmentManager, title)
        return dialog
    }

    /**
     * Shared do-nothing default listener; a dialog button given it still closes the dialog through
     * AlertDialog's own button handling.
     */
    object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
        }
    }

    /**
     * Shared do-nothing default for onDismiss, a single instance reused by every call.
     */
    object EmptyDismissAction : () -> Unit{
        override fun invoke() {
            // do nothing
        }

    }

    /**
     * Builds, unshown and not cancelable, a dialog from server alert data. The title goes into the
     * configuration header, and the description goes into a message with clickable attachment
     * links. The button label falls back to the ok string when buttonTitle is null. The button
     * acts on the resolved buttonAction when there is one, and otherwise runs listener.
     */
    @JvmStatic
    fun getAlertApplicationDialog(
        context: Context,
        alertApplicationBean: AlertApplicationBean,
        listener: DialogInterface.OnClickListener = NoOpClickListener,
        onDismiss: () -> Unit = EmptyDismissAction
    ): AlertDialog {

        val builder = AlertDialog.Builder(context)
        val builderInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val customTitleView = builderInflater.inflate(R.layout.dialog_header_configuration, null)

        val builderInflater2 = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = builderInflater2.inflate(R.layout.dialog_configuration, null)

        // LinkMovementMethod makes clickable spans in the message react to taps; without it the
        // attachment links would render but do nothing.
        view.findViewById<TextView>(ViewIds.message).movementMethod = LinkMovementMethod.getInstance()
        // A null description leaves the message text null. Otherwise a null attachment list
        // becomes empty, and a tapped item opens only when it is an AttachmentApplicationBean and
        // the context implements AttachmentClickListener; any other tap does nothing.
        view.findViewById<TextView>(ViewIds.message).text = alertApplicationBean.description?.let {
           TextHelper.getTextWithAttachments(it, context, alertApplicationBean.attachmentList ?: ArrayList()
           ) { applicationBean ->
               (applicationBean as? AttachmentApplicationBean)?.let { applicationBeanAttachment ->
                   (context as? AttachmentClickListener)?.openAttachment(
                       context,
                       applicationBeanAttachment,
                       DocumentItemRealmBean.TYPE_ATTACHMENT
                   )
               }
           }
        }

        customTitleView.findViewById<TextView>(ViewIds.dialog_title).text = alertApplicationBean.title
        builder.setCustomTitle(customTitleView)
        builder.setView(view)

        // A null buttonAction is handed to the resolver as an empty string; a null result selects
        // listener for the button below.
        val action =
            ScreenResolver.resolve(alertApplicationBean.buttonAction ?: "")
        builder.setPositiveButton(
            alertApplicationBean.buttonTitle ?: context.getString(R.string.ok),
            if (action != null) {
                // With a resolved action the listener argument is ignored. The click only acts
                // when the context is a BaseActivity: OPEN_ATTACHMENT opens the first entry of
                // attachmentList, and any other action navigates to its destination.
                DialogInterface.OnClickListener { _, _ ->
                    if (context is BaseActivity<*>) {
                        if (action == ScreenResolver.Action.OPEN_ATTACHMENT) {
                            (context as? AttachmentClickListener)?.openAttachment(
                                context,
                                alertApplicationBean.attachmentList!![0],
                                DocumentItemRealmBean.TYPE_ATTACHMENT
                            )
                        } else {
                            context.viewModel.goToScreen(context, action.destination())
                        }
                    }
                }
            } else {
                listener
            }
        )


        // Runs after any close, including the automatic dismiss that follows the button click.
        builder.setOnDismissListener {
            onDismiss()
        }
        // Back cannot close it, so the single button is the only way out and always ends in
        // onDismiss.
        builder.setCancelable(false)


        return builder.create()
    }

    /**
     * Builds, unshown, a themed dialog with a header title, an optional message and two buttons
     * labelled from string resources. It is not cancelable, so the user must press one of them.
     * Both buttons close the dialog after their listener runs, and a null negativeListener makes
     * the negative button only close it.
     */
    @JvmStatic
    fun getConfirmationDialog(
        context: Context,
        title: String,
        message: String?,
        listener: DialogInterface.OnClickListener,
        @StringRes positiveButton: Int = R.string.confirm, @StringRes negativeButton: Int = R.string.undo,
        negativeListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val builder =
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
        val builderInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val customTitleView = builderInflater.inflate(R.layout.dialog_header, null)
        // With a null message no message area is set, leaving only the title and the buttons.
        message?.let {
            builder.setMessage(message.fromHtml())
        }
        customTitleView.findViewById<TextView>(ViewIds.dialog_title).text = title
        builder.setCustomTitle(customTitleView)
        builder.setCancelable(false)

        builder.setPositiveButton(positiveButton, listener)
        builder.setNegativeButton(negativeButton, negativeListener)

        return builder.create()
    }

    /**
     * Second shared do-nothing listener, the default for getInfoDialog's single button.
     */
    object NoOpDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
        }
    }

    /**
     * Builds, unshown, a themed single-button dialog with a header title and an optional message.
     * hideSoftKb is passed to setCancelable: true, the default, lets back close the dialog, while
     * false leaves the button as the only way out.
     */
    @JvmStatic
    fun getInfoDialog(
        context: Context,
        title: String,
        message: String?,
        @StringRes positiveButton: Int = R.string.ok,
        listener: DialogInterface.OnClickListener = NoOpDialogClickListener,
        hideSoftKb: Boolean = true
    ): AlertDialog {
        val builder =
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
        val builderInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val customTitleView = builderInflater.inflate(R.layout.dialog_header, null)
        message?.let {
            builder.setMessage(message.fromHtml())
        }
        customTitleView.findViewById<TextView>(ViewIds.dialog_title).text = title
        builder.setCancelable(hideSoftKb)
        builder.setCustomTitle(customTitleView)
        builder.setPositiveButton(positiveButton, listener)

        return builder.create()
    }

    /**
     * Builds, unshown, a dialog where the user types a number. Each value parsed by
     * setAsNumberEditText is stored and checked against the inclusive range min to max; outside
     * it, a range error shows and confirm is disabled. The confirm button is a view in the layout,
     * not a dialog button. Clicking it only calls listener with the button and the last stored
     * value and never closes the dialog by itself.
     */
    @JvmStatic
    fun getDecimalNumberPickerDialog(
        context: Context,
        title: String,
        isDecimal: Boolean,
        min: BigDecimal,
        max: BigDecimal,
        value: BigDecimal,
        formattingFun: (BigDecimal) -> String,
        allowedSpecialDecimalsNumber: Int,
        listener: (View, BigDecimal) -> Unit
    ): AlertDialog {
        // Captured and overwritten by the parse callback, so a confirm before any edit passes the
        // starting value to the listener.
        var selectedValue = value
        val builder = AlertDialog.Builder(context)
        val builderInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = builderInflater.inflate(R.layout.decimal_number_picker_dialog, null)

        // Header
        val builderInflater2 = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val customTitleView = builderInflater2.inflate(R.layout.dialog_header, null)
        customTitleView.findViewById<TextView>(ViewIds.dialog_title).text = title
        builder.setCustomTitle(customTitleView)
        builder.setView(view)

        // Set the initial value
        view.findViewById<TextInputEditText>(ViewIds.decimal_number_picker_edit).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(formattingFun(max).length + 2)
        )
        view.findViewById<TextInputEditText>(ViewIds.decimal_number_picker_edit)
            .setText(formattingFun(value))
        view.findViewById<TextInputEditText>(ViewIds.decimal_number_picker_edit)
            .setAsNumberEditText(
                formattingFun,
                isDecimal,
                allowedSpecialDecimalsNumber,
                {
                    selectedValue = it
                    // BigDecimal comparison operators use compareTo, so scale is ignored and the
                    // bounds are inclusive: 5.0 and 5.00 both pass a max of 5.
                    if ((it >= min) && (it <= max)) {
                        view.findViewById<TextInputLayout>(ViewIds.decimal_number_picker_inputlayout).error =
                            null
                        view.findViewById<MaterialButton>(ViewIds.decimal_number_picker_confirm).isEnabled =
                            true
                    } else {
                        // The error names both bounds through formattingFun, the same formatting
                        // the field shows.
                        view.findViewById<TextInputLayout>(ViewIds.decimal_number_picker_inputlayout).error =
                            context.getString(
                                R.string.placeholder_number_picker_range_value,
                                formattingFun(min),
                                formattingFun(max)
                            )
                        view.findViewById<MaterialButton>(ViewIds.decimal_number_picker_confirm).isEnabled =
                            false
                    }
                }
            )
        view.findViewById<TextInputEditText>(ViewIds.decimal_number_picker_edit).requestFocus()
        view.findViewById<TextInputEditText>(ViewIds.decimal_number_picker_edit).showKeyboard(context)

        view.findViewById<MaterialButton>(ViewIds.decimal_number_picker_confirm)
            .setOnClickListener {
                listener(it, selectedValue)
            }

        return builder.create()
    }

    /**
     * Builds, unshown, a dialog whose NumberPicker spans minValuePicker to maxValuePicker.
     * listener receives only the clicked confirm button, so the chosen value must be read from the
     * picker view. The confirm button is a layout view, so the dialog stays open unless the
     * listener closes it.
     */
    @JvmStatic
    fun getNumberPickerDialog(
        context: Context,
        title: String,
        message: String?,
        minValuePicker: Int,
        maxValuePicker: Int,
        currentValuePicker: Int?,
        listener: View.OnClickListener,
        displayedValues: List<String>? = null,
        isEdit: Boolean = false
    ): AlertDialog {
        val builder =
            AlertDialog.Builder(context)
        val builderInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = builderInflater.inflate(R.layout.number_picker_dialog, null)

        // Header
        val builderInflater2 = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val customTitleView = builderInflater2.inflate(R.layout.dialog_header, null)
        customTitleView.findViewById<TextView>(ViewIds.dialog_title).text = title
        builder.setCustomTitle(customTitleView)
        builder.setView(view)

        // Set the initial value
        view.findViewById<NumberPicker>(ViewIds.number_picker).apply {
            this.minValue = minValuePicker
            this.maxValue = maxValuePicker
            // Min and max are set before value so it lands inside the range; a null current value
            // starts at the maximum, so min 1, max 10 and null open on 10.
            this.value = currentValuePicker ?: maxValuePicker
            // When given, the labels replace the numbers shown, one per value in order from
            // minValuePicker: min 0, max 2 shows the first three labels.
            if (displayedValues != null) {
                this.displayedValues = displayedValues.toTypedArray()
            }
        }
        view.findViewById<MaterialButton>(ViewIds.confirm_picker)
            .setOnClickListener(listener)

        return builder.create()
    }

    /**
     * Shared do-nothing default for the date picker's onCancel.
     */
    object EmptyCancelAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Shows at once a platform date picker that starts at selectedDate or today and is limited by
     * the optional bounds. The chosen date goes to onDateSet as epoch milliseconds. With
     * showDelete, a neutral delete button calls onCancel and closes the picker; no other close
     * path calls onCancel.
     */
    @JvmStatic
    fun showDatePickerDialog(
        context: Context,
        selectedDate: Long?,
        minDate: Long?,
        maxDate: Long?,
        showDelete: Boolean = false,
        onCancel: () -> Unit = EmptyCancelAction,
        onDateSet: (Long) -> Unit
    ) {
        // Joda months run 1 to 12, while DatePickerDialog and Calendar months run 0 to 11, hence
        // the minus one below: March is 3 here and 2 for the picker.
        val now = LocalDate.now()

        // Calendar.getInstance uses the default time zone, so year, month and day are read as
        // local calendar fields of selectedDate.
        val calendar = if (selectedDate != null) {
            Calendar.getInstance().also { calendar ->
                calendar.timeInMillis = selectedDate
            }
        } else {
            null
        }

        // Start from the given date if any, otherwise from today
        val dialog = DatePickerDialog(context, { _, year, monthOfYear, dayOfMonth ->
            val cal2 = Calendar.getInstance().apply {
                set(year, monthOfYear, dayOfMonth)
            }
            // Calendar.getInstance holds the current time and set changes only year, month and
            // day, so the millis carry the present clock time on the chosen day: picking at 14:30
            // gives that day at 14:30 local.
            onDateSet(cal2.timeInMillis)
        }, calendar?.get(Calendar.YEAR) ?: now.year,
            calendar?.get(Calendar.MONTH) ?: (now.monthOfYear - 1),
            calendar?.get(Calendar.DATE) ?: MonthDay.now().dayOfMonth
        )

        // Bounds are epoch milliseconds; each is applied only when non-null, leaving the picker's
        // own limits otherwise.
        minDate?.let {
            dialog.datePicker.minDate = minDate
        }
        maxDate?.let {
            dialog.datePicker.maxDate = maxDate
        }

        if (showDelete) {
            // The neutral button's handler calls onCancel first and then dismisses the picker
            // explicitly.
            dialog.setButton(
                DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.delete)
            ) { dialog1, _ ->
                onCancel()
                dialog1.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Builds, unshown, the OTP entry dialog; its texts and autofill follow whether
     * loginRepository.otpChannel equals the SMS channel. request runs both when a new code is
     * asked for and when one is confirmed: generate clears the stored OTP first, while confirm
     * stores the typed code first.
     */
    @JvmStatic
    fun getOtpDialog(
        activity: BaseActivity<*>,
        error: ERRORCODEMESSAGE,
        request: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val customTitleView = activity.layoutInflater.inflate(R.layout.dialog_header, null)
        builder.setMessage(
            activity.getString(
                if (activity.viewModel.loginRepository.otpChannel ==
                    OtpChannel.SMS.channel
                ) R.string.otp_dialog_description_sms else R.string.otp_dialog_description_email
            ).fromHtml()
        )

        customTitleView.findViewById<TextView>(ViewIds.dialog_title).setText(R.string.otp_dialog_title)
        val imageView = customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image)
        imageView.visibility = View.VISIBLE
        customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image)
            .setImageResource(R.drawable.ic_lock)
        tint(
            customTitleView.findViewById<ImageView>(ViewIds.dialog_title_image),
            R.color.colorPrimary
        )
        builder.setCustomTitle(customTitleView)

        val view = activity.layoutInflater.inflate(R.layout.dialog_otp, null)

        // Autofill attributes need API 26. An SMS code gets the sms OTP hint, while other channels
        // exclude the field and its children from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.viewModel.loginRepository.otpChannel ==
                OtpChannel.SMS.channel) {
                view.findViewById<PinView>(ViewIds.otp_code).setAutofillHints("smsOTPCode")
            } else {
                view.findViewById<PinView>(ViewIds.otp_code).importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
        }

        view.findViewById<TextView>(ViewIds.otp_generate).text =
            view.findViewById<TextView>(ViewIds.otp_generate).text.toString()
                .toDocumentResourceName()
        // Generate clears the stored OTP before request, then replaces the link with a success
        // message for the channel and hides any error.
        view.findViewById<TextView>(ViewIds.otp_generate).setOnClickListener {
            activity.viewModel.loginRepository.clearOtp()
            request()
            view.findViewById<LinearLayout>(ViewIds.otp_generate_container).visibility =
                View.GONE
            view.findViewById<TextView>(ViewIds.otp_generate_ok).visibility = View.VISIBLE

            view.findViewById<TextView>(ViewIds.otp_generate_ok).textResource =
                if (activity.viewModel.loginRepository.otpChannel ==
                    OtpChannel.SMS.channel
                ) R.string.otp_succesfully_generated_sms else R.string.otp_succesfully_generated_email
            view.findViewById<TextView>(ViewIds.otp_error).visibility = View.GONE
        }

        // Auth and expired errors are logged to analytics and set the error text without changing
        // its visibility, so the layout's own visibility applies; every other code hides the error
        // line.
        when (error) {
            ERRORCODEMESSAGE.OTP_AUTH_ERROR -> {
                logEvent(activity.viewModel.loginRepository.analyticsManager, AnalyticsEvent.OTP_INVALID)
                view.findViewById<TextView>(ViewIds.otp_error).text =
                    activity.getString(R.string.error_otp_wrong)
            }
            ERRORCODEMESSAGE.OTP_EXPIRED -> {
                logEvent(activity.viewModel.loginRepository.analyticsManager, AnalyticsEvent.OTP_EXPIRED)
                view.findViewById<TextView>(ViewIds.otp_error).text =
                    activity.getString(R.string.error_otp_expired)
            }
            else -> {
                view.findViewById<TextView>(ViewIds.otp_error).visibility = View.GONE
            }
        }

        view.findViewById<PinView>(ViewIds.otp_code).requestFocus()
        // Tapping the code field hides the error line.
        view.findViewById<PinView>(ViewIds.otp_code).setOnClickListener {
            view.findViewById<TextView>(ViewIds.otp_error).visibility = View.GONE
        }

        // The null listener only creates the button; the handler attached once the dialog is shown
        // keeps it open when the code is incomplete.
        builder.setPositiveButton(R.string.confirm, null)

        builder.setView(view)

        val alertDialog = builder.create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // A code is accepted only when the text length equals the PinView's item count; a
                // null text gives a null length, which never matches, so it shows the wrong-code
                // error.
                if (view.findViewById<PinView>(ViewIds.otp_code).text?.length
                    != view.findViewById<PinView>(ViewIds.otp_code).itemCount
                ) {
                    view.findViewById<TextView>(ViewIds.otp_error).text =
                        activity.getString(R.string.error_otp_wrong)
                    view.findViewById<TextView>(ViewIds.otp_error).visibility = View.VISIBLE

                } else {
                    // The order is: store the code in the repository, call request, then dismiss.
                    activity.viewModel.loginRepository
                        .storeOtp(view.findViewById<PinView>(ViewIds.otp_code).text.toString())
                    request()
                    alertDialog.dismiss()
                }

            }
        }

        // Done stores the typed code, dismisses, then calls request, so its last two steps run in
        // the reverse order from the button's.
        view.findViewById<PinView>(ViewIds.otp_code).setOnEditorActionListener { _, id, _ ->
            when (id) {
                EditorInfo.IME_ACTION_DONE -> {
                    activity.viewModel.loginRepository
                        .storeOtp(view.findViewById<PinView>(ViewIds.otp_code).text.toString())
                    alertDialog.dismiss()
                    request()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Every close path, including the back key, restores the activity's menu through
        // manageMenuFromConfiguration.
        alertDialog.setOnDismissListener {
            activity.manageMenuFromConfiguration()
        }

        return alertDialog
    }

    /**
     * Shows the generator fragment with the seed at once. Its tag is the generate-OTP string when
     * the fragment already has a context, and an empty string otherwise.
     */
    @JvmStatic
    fun showOtpGeneratorDialog(supportFragmentManager: FragmentManager, seed: String): OtpGeneratorFragment {
        val fragment = OtpGeneratorFragment(seed)
        fragment.show(supportFragmentManager,
            fragment.context?.getString(R.string.twofa_operation_generate_otp).orEmpty()
        )
        return fragment
    }

    /**
     * Returns the configured builder without showing it, so callers show it themselves. The focal
     * area is transparent, both texts use the reverse emphasis colour, and each prompt state
     * change is forwarded to onChangeState along with the prompt.
     */
    @JvmStatic
    fun getTapTargetPrompt(
        activity: AppCompatActivity,
        view: View,
        primaryText: String,
        secondaryText: String? = null,
        onChangeState: ((MaterialTapTargetPrompt, Int) -> Unit) = EmptyPromptStateAction
    ): MaterialTapTargetPrompt.Builder {
        val prompt = MaterialTapTargetPrompt.Builder(activity)
        prompt.setTarget(view)
        prompt.setFocalColour(ContextCompat.getColor(activity, R.color.transparent))
        prompt.setBackgroundColour(ContextCompat.getColor(activity, R.color.color_primarydark_if_not_dark))
        prompt.setPrimaryTextColour(
            ContextCompat.getColor(
                activity,
                R.color.text_emphasis_reverse
            )
        )
        prompt.setSecondaryTextColour(
            ContextCompat.getColor(
                activity,
                R.color.text_emphasis_reverse
            )
        )

        prompt.setPrimaryText(primaryText)
        prompt.setSecondaryText(secondaryText)
        prompt.setPromptStateChangeListener(MaterialTapTargetPrompt.PromptStateChangeListener { promptView, state -> onChangeState(promptView, state) })
        return prompt
    }

    /**
     * Shared do-nothing default for prompt state changes.
     */
    object EmptyPromptStateAction : (MaterialTapTargetPrompt, Int) -> Unit {
        override fun invoke(p1: MaterialTapTargetPrompt, p2: Int) {
        }
    }

    /**
     * Shows at once a tooltip anchored at the point's x and y instead of a view's bounds; the view
     * and gravity are still passed to show. Any touch closes it and is consumed, and its width is
     * capped as in showTooltip.
     */
    @JvmStatic
    fun showTooltipAtPoint(
        context: Context,
        text: String,
        view: View,
        anchor: Point,
        position: Tooltip.Gravity = Tooltip.Gravity.BOTTOM,
        @StyleRes style: Int = R.style.TooltipStyle
    ): Tooltip {
        val builder = Tooltip.Builder(context)
        builder.anchor(anchor.x, anchor.y)
        builder.closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
        builder.activateDelay(100L)
        builder.text(text)
        // At most 45% of the screen size
        builder.maxWidth((context.getScreenSize().first.toDouble() * 0.45).toInt())
        builder.arrow(true)
        builder.styleId(style)
        builder.overlay(true)
        val tooltip = builder.create()

        tooltip.show(view, position)
        return tooltip
    }

    /**
     * Shows at once a tooltip anchored to the view's bounds, on the left by default. Its max width
     * is the first value of getScreenSize times 0.45, truncated, so 1080 gives 486.
     */
    @JvmStatic
    fun showTooltip(
        context: Context,
        text: String,
        view: View,
        position: Tooltip.Gravity = Tooltip.Gravity.LEFT,
        @StyleRes style: Int = R.style.TooltipStyle
    ): Tooltip {
        val builder = Tooltip.Builder(context)
        builder.anchor(view)
        builder.closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
        builder.activateDelay(100L)
        builder.text(text)
        // At most 45% of the screen size
        builder.maxWidth((context.getScreenSize().first.toDouble() * 0.45).toInt())
        builder.arrow(true)
        builder.styleId(style)
        builder.overlay(true)
        val tooltip = builder.create()

        tooltip.show(view, position)
        return tooltip
    }

    /**
     * Publishes the document and its upload config to the shared view model before showing the
     * sheet, so the sheet can read them from there. Setting LiveData.value must happen on the main
     * thread. The sheet uses the document title as its tag.
     */
    @JvmStatic
    fun showDocumentUploadSheet(
        supportFragmentManager: FragmentManager,
        sharedViewModel: DocumentUploadViewModel,
        documentToUploadAB: DocumentToUploadAB,
        applicationBean: ParcelableApplicationBean = DefaultBean.NULL
    ): DocumentUploadSheet {
        sharedViewModel.documentLiveData.value = documentToUploadAB
        sharedViewModel.uploadConfigLiveData.value = applicationBean
        val dialog = DocumentUploadSheet()
        dialog.show(supportFragmentManager, documentToUploadAB.title)
        return dialog
    }
}

// The dialog helpers as the screens call them: top-level and extension forms of the DialogsKt
// builders. The "show"/"create" dialog helpers return the AlertDialog unshown: every caller shows it.

/**
 * Two-button confirmation dialog (see DialogsKt.getConfirmationDialog).
 */
fun showConfirmDialog(
    context: Context,
    title: String,
    message: String?,
    listener: DialogInterface.OnClickListener,
    @StringRes positiveButton: Int = R.string.confirm,
    @StringRes negativeButton: Int = R.string.undo,
    negativeClickListener: DialogInterface.OnClickListener? = null
): AlertDialog = DialogsKt.getConfirmationDialog(
    context, title, message, listener, positiveButton, negativeButton, negativeClickListener
)

@JvmName("showConfirmDialogOn")
fun Context.showConfirmDialog(
    title: String,
    message: String?,
    onConfirm: DialogInterface.OnClickListener,
    @StringRes positiveButton: Int = R.string.confirm,
    @StringRes negativeButton: Int = R.string.undo,
    onCancel: DialogInterface.OnClickListener? = null
): AlertDialog = showConfirmDialog(this, title, message, onConfirm, positiveButton, negativeButton, onCancel)

/**
 * Uses the default confirm and undo labels with no negative listener, so undo only closes the
 * dialog.
 */
fun Context.showConfirmationDialog(
    title: String,
    message: String?,
    onClickListener: DialogInterface.OnClickListener
): AlertDialog = DialogsKt.getConfirmationDialog(this, title, message, onClickListener)

/**
 * Gives the same dialog as showConfirmationDialog, but takes the context as a parameter.
 */
fun createConfirmDialog(
    context: Context,
    title: String,
    message: String?,
    listener: DialogInterface.OnClickListener
): AlertDialog = DialogsKt.getConfirmationDialog(context, title, message, listener)

/**
 * Single-button dialog (see DialogsKt.getInfoDialog); cancelable decides whether back and
 * outside taps close it.
 */
fun showMessageDialog(
    context: Context,
    title: String,
    message: String?,
    @StringRes positiveButton: Int = R.string.ok,
    onClickListener: DialogInterface.OnClickListener = DialogsKt.NoOpDialogClickListener,
    cancelable: Boolean = true
): AlertDialog = DialogsKt.getInfoDialog(context, title, message, positiveButton, onClickListener, cancelable)

/**
 * requireContext throws IllegalStateException when the fragment is not attached. The dialog stays
 * cancelable because the default is used.
 */
@JvmName("showMessageDialogFrom")
fun Fragment.showMessageDialog(
    title: String,
    message: String?,
    @StringRes positiveButton: Int = R.string.ok,
    onClickListener: DialogInterface.OnClickListener = DialogsKt.NoOpDialogClickListener
): AlertDialog = showMessageDialog(requireContext(), title, message, positiveButton, onClickListener)

/**
 * Single-action dialog: the action label is the only button.
 */
fun showActionDialog(
    activity: Context,
    title: String,
    message: String?,
    @StringRes actionLabel: Int,
    listener: DialogInterface.OnClickListener
): AlertDialog = DialogsKt.getInfoDialog(activity, title, message, actionLabel, listener)

/**
 * The two-factor PIN dialog (see DialogsKt.get2FADialog), not shown.
 */
fun get2FADialog(
    activity: BaseActivity<*>,
    error: ERRORCODEMESSAGE? = null,
    positiveButtonClickListener: (String) -> Unit,
    negativeButtonClickListener: (() -> Unit)? = null
): AlertDialog = DialogsKt.get2FADialog(activity, error, positiveButtonClickListener, negativeButtonClickListener)

/**
 * Renamed on the JVM because it would clash with the top-level get2FADialog. onDismiss is passed
 * as onCancel, so it runs on cancel only, not after a PIN is accepted.
 */
@JvmName("get2FADialogOn")
fun BaseActivity<*>.get2FADialog(
    error: ERRORCODEMESSAGE? = null,
    onConfirm: (String) -> Unit,
    onDismiss: (() -> Unit)? = null
): AlertDialog = DialogsKt.get2FADialog(this, error, onConfirm, onDismiss)

/**
 * error is required here; any code other than OTP_AUTH_ERROR or OTP_EXPIRED opens with the error
 * line hidden.
 */
fun showOtpDialog(
    activity: BaseActivity<*>,
    error: ERRORCODEMESSAGE,
    request: () -> Unit
): AlertDialog = DialogsKt.getOtpDialog(activity, error, request)

/**
 * Shows the generator at once and returns the fragment.
 */
fun FragmentManager.showGenerateOtpDialog(seed: String): OtpGeneratorFragment =
    DialogsKt.showOtpGeneratorDialog(this, seed)

/**
 * The server alert dialog (see DialogsKt.getAlertApplicationDialog), not shown.
 */
fun showAlertDialog(
    context: Context,
    alertApplicationBean: AlertApplicationBean,
    listener: DialogInterface.OnClickListener = DialogsKt.NoOpClickListener,
    onDismiss: () -> Unit = DialogsKt.EmptyDismissAction
): AlertDialog = DialogsKt.getAlertApplicationDialog(context, alertApplicationBean, listener, onDismiss)

/**
 * Takes the same arguments and gives the same result as showAlertDialog.
 */
fun buildAlertDialog(
    context: Context,
    alertApplicationBean: AlertApplicationBean,
    listener: DialogInterface.OnClickListener = DialogsKt.NoOpClickListener,
    onDismiss: () -> Unit = DialogsKt.EmptyDismissAction
): AlertDialog = DialogsKt.getAlertApplicationDialog(context, alertApplicationBean, listener, onDismiss)

/**
 * Info bottom sheet with title and message, shown at once.
 */
fun showInfoDialog(
    fragmentManager: FragmentManager,
    title: String,
    message: String
): BottomSheetInfoDialog = DialogsKt.showInfoBottomSheet(fragmentManager, title, message)

/**
 * JvmName avoids the clash with the top-level showInfoDialog, which takes the manager as its first
 * parameter.
 */
@JvmName("showInfoDialogIn")
fun FragmentManager.showInfoDialog(title: String, message: String): BottomSheetInfoDialog =
    DialogsKt.showInfoBottomSheet(this, title, message)

/**
 * Shows the date picker at once (see DialogsKt.showDatePickerDialog).
 */
fun showDatePicker(
    context: Context,
    selectedDate: Long?,
    minDate: Long?,
    maxDate: Long?,
    showDelete: Boolean = false,
    onCancel: () -> Unit = DialogsKt.EmptyCancelAction,
    onDateSet: (Long) -> Unit
) = DialogsKt.showDatePickerDialog(context, selectedDate, minDate, maxDate, showDelete, onCancel, onDateSet)

/**
 * Decimal value dialog (see DialogsKt.getDecimalNumberPickerDialog), not shown. okButtonAction
 * gets the confirm button and the value.
 */
fun Context.showDecimalNumberPicker(
    text: String,
    isPercentage: Boolean,
    min: BigDecimal,
    max: BigDecimal,
    startValue: BigDecimal,
    valueConverter: (BigDecimal) -> String,
    decimalDigits: Int,
    okButtonAction: (View, BigDecimal) -> Unit
): AlertDialog = DialogsKt.getDecimalNumberPickerDialog(
    this, text, isPercentage, min, max, startValue, valueConverter, decimalDigits, okButtonAction
)

/**
 * Number picker dialog (see DialogsKt.getNumberPickerDialog), not shown. addNewLine has no
 * counterpart in the picker dialog and changes nothing.
 */
fun showNumberPicker(
    context: Context,
    title: String,
    message: String?,
    changeListener: View.OnClickListener,
    minValue: Int,
    maxValue: Int,
    defaultValue: Int?,
    displayedValues: List<String>? = null,
    addNewLine: Boolean = false
): AlertDialog = DialogsKt.getNumberPickerDialog(
    context, title, message, minValue, maxValue, defaultValue, changeListener, displayedValues
)

/**
 * Shows the sheet at once after publishing the document and config to the view model.
 */
fun showDocumentUploadDialog(
    supportFragmentManager: FragmentManager,
    sharedViewModel: DocumentUploadViewModel,
    documentToUploadAB: DocumentToUploadAB,
    applicationBean: ParcelableApplicationBean = DefaultBean.NULL
): DocumentUploadSheet = DialogsKt.showDocumentUploadSheet(supportFragmentManager, sharedViewModel, documentToUploadAB, applicationBean)

/**
 * Same as showDocumentUploadDialog, with the config left at DefaultBean.NULL.
 */
fun showUploadDialog(
    supportFragmentManager: FragmentManager,
    sharedViewModel: DocumentUploadViewModel,
    documentToUploadAB: DocumentToUploadAB
): DocumentUploadSheet = DialogsKt.showDocumentUploadSheet(supportFragmentManager, sharedViewModel, documentToUploadAB)

/**
 * Tooltip on the view (see DialogsKt.showTooltip); a null text shows an empty tooltip.
 */
fun showTooltip(
    context: Context,
    text: String?,
    view: View,
    position: Tooltip.Gravity = Tooltip.Gravity.LEFT,
    @StyleRes style: Int = R.style.TooltipStyle
): Tooltip = DialogsKt.showTooltip(context, text.orEmpty(), view, position, style)

/**
 * JvmName avoids the JVM signature clash with the top-level showTooltip; here too a null text
 * becomes empty.
 */
@JvmName("showTooltipOn")
fun Context.showTooltip(
    text: String?,
    view: View,
    position: Tooltip.Gravity = Tooltip.Gravity.LEFT,
    @StyleRes style: Int = R.style.TooltipStyle
): Tooltip = DialogsKt.showTooltip(this, text.orEmpty(), view, position, style)

/**
 * Shows the tooltip at the point at once; bottom gravity is the default here, unlike showTooltip's
 * left.
 */
fun Context.showTooltipAt(
    text: String,
    view: View,
    anchor: Point,
    position: Tooltip.Gravity = Tooltip.Gravity.BOTTOM,
    @StyleRes style: Int = R.style.TooltipStyle
): Tooltip = DialogsKt.showTooltipAtPoint(this, text, view, anchor, position, style)
