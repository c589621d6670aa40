package it.melvaro.product.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.melvaro.product.R
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.otp.generator.OtpGeneratorFragment
import it.melvaro.product.ui.basecomponent.BottomSheetInfoDialog
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel
import it.sephiroth.android.library.xtooltip.Tooltip
import java.math.BigDecimal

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

fun Context.showConfirmationDialog(
    title: String,
    message: String?,
    onClickListener: DialogInterface.OnClickListener
): AlertDialog = DialogsKt.getConfirmationDialog(this, title, message, onClickListener)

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

@JvmName("get2FADialogOn")
fun BaseActivity<*>.get2FADialog(
    error: ERRORCODEMESSAGE? = null,
    onConfirm: (String) -> Unit,
    onDismiss: (() -> Unit)? = null
): AlertDialog = DialogsKt.get2FADialog(this, error, onConfirm, onDismiss)

fun showOtpDialog(
    activity: BaseActivity<*>,
    error: ERRORCODEMESSAGE,
    request: () -> Unit
): AlertDialog = DialogsKt.getOtpDialog(activity, error, request)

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

fun showDocumentUploadDialog(
    supportFragmentManager: FragmentManager,
    sharedViewModel: DocumentUploadViewModel,
    documentToUploadAB: DocumentToUploadAB,
    applicationBean: ParcelableApplicationBean = DefaultBean.NULL
): DocumentUploadSheet = DialogsKt.showDocumentUploadSheet(supportFragmentManager, sharedViewModel, documentToUploadAB, applicationBean)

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

@JvmName("showTooltipOn")
fun Context.showTooltip(
    text: String?,
    view: View,
    position: Tooltip.Gravity = Tooltip.Gravity.LEFT,
    @StyleRes style: Int = R.style.TooltipStyle
): Tooltip = DialogsKt.showTooltip(this, text.orEmpty(), view, position, style)

fun Context.showTooltipAt(
    text: String,
    view: View,
    anchor: Point,
    position: Tooltip.Gravity = Tooltip.Gravity.BOTTOM,
    @StyleRes style: Int = R.style.TooltipStyle
): Tooltip = DialogsKt.showTooltipAtPoint(this, text, view, anchor, position, style)
