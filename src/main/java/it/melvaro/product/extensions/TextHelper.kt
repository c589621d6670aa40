/*
 * Formats text for the UI: it compares dotted version strings, looks up string resources by a
 * composed name through the application instance, and builds spannable link text. Attachment text
 * flows from getTextWithAttachment into the list form of getSpannable, which passes each marker in
 * turn through the single-marker form, so each step works on the text the previous step produced.
 * Resource lookups return null instead of throwing when a name has no resource. The TextHelper
 * object and the alias functions forward to these same top-level functions.
 */
package it.melvaro.product.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.AttachmentObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.getMinutes
import it.melvaro.product.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Returns a negative, zero or positive value as the target version is lower than, equal to or
 * higher than the current one; a null target counts as lower.
 */
fun compareVersions(targetVersion: String?, currentVersion: String): Int {
    if (targetVersion == null) {
        return -1
    }
    // Letters are removed from the target, and letters, hyphens and whitespace from the current
    // version; both are then split on dots and compared part by part as integers, and a part that
    // is not a number makes toInt throw. Example: target 2.1 against 2.0.5 compares 2 with 2, then
    // 1 with 0, and returns 1.
    Regex("[a-zA-Z]").replace(targetVersion, "").let {
        val targetVersionList = it.split(".")
        Regex("[a-zA-Z]|-|\\s").replace(currentVersion, "").let { replace ->
            val currentVersionList = replace.split(".")
            var retVal: Int
            for ((index, target) in targetVersionList.withIndex()) {
                // Once the shared parts are equal, a target with more parts than the current
                // version counts as newer, e.g. 1.2.1 against 1.2 returns 1.
                if (index >= currentVersionList.size) {
                    return 1
                }
                retVal = target.toInt().compareTo(currentVersionList[index].toInt())
                if (retVal != 0) {
                    return retVal
                }
            }
            // All target parts matched but the current version has more parts, e.g. 1.2 against
            // 1.2.3, so the target counts as older.
            if (currentVersionList.size > targetVersionList.size) {
                return -1
            }
        }
    }
    return 0
}

/**
 * Double dollar signs become S_S so the value can form a resource name.
 */
fun String.getDocumentTypeResourceName() = replace("\$\$", "S_S")

/**
 * With error as the prefix, code X reads the string resource error_X, or null when there is none.
 */
fun String.getErrorTypeName() = "error".getStringResourceByName(this)

/**
 * Resolves a display name in up to three lookups: the whole name under operation_type, then for a
 * dotted name its second segment under sub_operation_type, then its first segment under
 * operation_type. When none exists, the input comes back unchanged. Example: for A.B with no
 * operation_type_A.B resource, it tries sub_operation_type_B, then operation_type_A.
 */
fun String.getOperationTypeName(): String {
    val splittedOperationType = split(".")
    val operationTypeResult =
        "operation_type".getStringResourceByName(getOperationTypeResourceName())
    if (operationTypeResult != null) {
        return operationTypeResult
    } else if (splittedOperationType.size > 1) {
        val subOperationTypeResult =
            "sub_operation_type".getStringResourceByName(
                splittedOperationType[1].getOperationTypeResourceName()
            )
        if (subOperationTypeResult != null) {
            return subOperationTypeResult
        } else "operation_type".getStringResourceByName(
            splittedOperationType[0].getOperationTypeResourceName()
        )?.let {
            return it
        } ?: return this
    } else {
        return "operation_type".getStringResourceByName(
            splittedOperationType[0].getOperationTypeResourceName()
        ) ?: this
    }
}

fun SpannableString.getSpannable(
    context: Context,
    patterns: List<String>,
    replacement: List<String>,
    attachmentObservableList: List<AttachmentObservable>? = null,
    attachmentApplicationBeanList: List<AttachmentApplicationBean>? = null,
    onCLick: (ApplicationBean?) -> Unit
): SpannableString {
    // Each marker is applied to the result of the previous one, so earlier replacements shift
    // where later markers are found. replacement and both attachment lists are read at the
    // pattern's index and must be at least as long as patterns.
    var firstText = SpannableString(this)
    patterns.forEachIndexed { index, url ->
        firstText = firstText.getSpannable(
            context = context,
            pattern = url,
            replace = replacement[index],
            attachmentObservable = attachmentObservableList?.let { it[index] },
            attachmentApplicationBean = attachmentApplicationBeanList?.let { it[index] },
            onCLick = onCLick
        )
    }
    return firstText
}

// Replaces the "[pattern]" marker with a bold, clickable link text
fun SpannableString.getSpannable(
    context: Context,
    pattern: String,
    replace: String,
    attachmentObservable: AttachmentObservable?,
    attachmentApplicationBean: AttachmentApplicationBean?,
    onCLick: (ApplicationBean?) -> Unit
): SpannableString {
    // Only the first occurrence of the marker is replaced; when the marker is absent, the text is
    // returned as is and neither attachment is flagged.
    val linkIndex = indexOf("[$pattern]")
    var csb: SpannableStringBuilder = SpannableStringBuilder(this)

    if (linkIndex >= 0) {
        // Flags the attachment as shown inline, for code that reads showedInText.
        attachmentObservable?.showedInText = true
        attachmentApplicationBean?.showedInText = true
        // The end index is the end of the bracketed marker: for pattern ab, the backslash-bracket
        // literal has 5 characters, and minus 1 gives 4, the length of [ab].
        csb = csb.replace(linkIndex, linkIndex + "\\[$pattern]".length - 1, replace)
        // The span covers exactly the inserted replacement text, starting where the marker began;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges out of the link.
        csb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The observable attachment takes precedence over the application bean when
                    // both are given.
                    onCLick(attachmentObservable ?: attachmentApplicationBean)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.link_color)
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            },
            linkIndex,
            linkIndex + replace.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return SpannableString.valueOf(csb)
}

fun String.getLinkText(removeHttps: Boolean = true): SpannableString {
    val replaceUrlHttps =
        if ((startsWith("http://") || startsWith("https://")) && removeHttps) split("//")[1] else this
    val spannable = SpannableString(replaceUrlHttps); spannable.setSpan(
        UnderlineSpan(),
        0,
        replaceUrlHttps.length,
        0
    )
    return spannable
}

/**
 * Maps + to PLUS, - to _ and * to MUL so an operation code can form a resource name.
 */
fun String.getOperationTypeResourceName() =
    replace("+", "PLUS").replace("-", "_").replace("*", "MUL")

/**
 * Looks up the string resource named <this>_<suffix> in the application package and formats it
 * with params. getIdentifier returns 0 for an unknown name, and the getString failure that follows
 * is caught and turned into null; a null suffix also yields null.
 */
fun String.getStringResourceByName(suffix: String?, vararg params: Any?): String? {
    return try {
        val context = ProductAppApplication.instance
        val resId = suffix?.let { context.resources.getIdentifier("${this}_$it","string", context.packageName) }
        resId?.let { context.getString(it, *params) }
    } catch (e: Exception) {
        null
    }
}

/**
 * Same lookup as getStringResourceByName, but the full resource name is given directly.
 */
fun getStringResource(stringName: String?, vararg params: Any?): String? {
    return try {
        val context = ProductAppApplication.instance
        val resId = stringName?.let { context.resources.getIdentifier(it,"string", context.packageName) }
        resId?.let { context.getString(it, *params) }
    } catch (e: Exception) {
        null
    }
}

/**
 * For a positive duration, the plural is chosen and formatted with getMinutes(seconds) plus one;
 * zero or negative seconds give the default string instead.
 */
fun getTimeQuantityString(@PluralsRes plural: Int, seconds: Int, @StringRes default: Int): String {
    return if (seconds > 0) {
        ProductAppApplication.instance.resources.getQuantityString(
            plural,
            getMinutes(seconds) + 1,
            getMinutes(seconds) + 1
        )
    } else ProductAppApplication.instance.getString(
        default
    )
}

fun String.getTextWithAttachment(
    context: Context,
    attachmentList: List<AttachmentApplicationBean>,
    onCLick: (ApplicationBean?) -> Unit
): SpannableString {
    // The text is parsed as HTML first, so markers are searched in the rendered text. Each
    // attachment's marker is its barcode, else its url, else empty, which matches the literal [];
    // its link text, or an empty string, replaces the marker.
    val text = SpannableString(ViewUtils.fromHtml(this))
    val patterns = attachmentList.map { it.barcode ?: it.url ?: "" }
    val replacement = attachmentList.map { it.linkText ?: "" }
    return text.getSpannable(
        context = context,
        patterns = patterns,
        replacement = replacement,
        attachmentApplicationBeanList = attachmentList,
        onCLick = onCLick
    )
}

/**
 * Only the exact uppercase M counts; null or any other value gives false.
 */
fun isMale(gender: String?) = gender == "M"

/**
 * Parses a dd/MM/yyyy date as midnight in the given zone, Europe/Rome by default, and returns
 * epoch milliseconds; input that does not parse gives null.
 */
fun String.toTimeInMillis(timeZone: TimeZone = TimeZone.getTimeZone("Europe/Rome")): Long? {
    return try {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        formatter.timeZone = timeZone;
        formatter.parse(this).time
    } catch (e: Exception) {
        null
    }
}

fun String.toUrlString() =
    if (this.startsWith("http://") || this.startsWith("https://")) this else "http://$this"

fun String.underlineLink(removeHttps: Boolean = true): SpannableString = getLinkText(removeHttps)

fun String.getStringResourceWithSuffix(suffix: String?, vararg params: Any?): String? =
    getStringResourceByName(suffix, *params)

/**
 * JvmName keeps this top-level overload apart from the extension above, since both compile to the
 * same JVM signature with a String first.
 */
@JvmName("getStringResourceWithSuffixOf")
fun getStringResourceWithSuffix(prefix: String, suffix: String?, vararg params: Any?): String? =
    prefix.getStringResourceByName(suffix, *params)

fun String.operationTypeName(): String = getOperationTypeName()

fun String.toDocumentResourceName() = getDocumentTypeResourceName()

fun getTextWithAttachments(
    text: String,
    context: Context,
    attachmentList: List<AttachmentApplicationBean>,
    onCLick: (ApplicationBean?) -> Unit
): SpannableString = text.getTextWithAttachment(context, attachmentList, onCLick)

/**
 * Turns each "[pattern]" marker into its clickable replacement, the attachment at the same index
 * being passed to doOnClick.
 */
fun SpannableString.applyAttachmentLinks(
    context: Context,
    patterns: List<String>,
    replacement: List<String>,
    attachmentObservableList: List<AttachmentObservable>? = null,
    doOnClick: (ApplicationBean?) -> Unit
): SpannableString = getSpannable(
    context = context,
    patterns = patterns,
    replacement = replacement,
    attachmentObservableList = attachmentObservableList,
    onCLick = doOnClick
)

/**
 * The helpers of this file called as TextHelper.x(...).
 */
object TextHelper {
    // Each member forwards to the top-level function of the same behavior; the fully qualified
    // name is needed here because the member would otherwise call itself.
    fun compareVersions(targetVersion: String?, currentVersion: String): Int =
        it.melvaro.product.extensions.compareVersions(targetVersion, currentVersion)
    /** The string resource named "<prefix>_<key>", or null when there is none. */
    fun getStringResource(prefix: String, key: String?): String? =
        prefix.getStringResourceByName(key)
    fun getStringResourceWithSuffix(prefix: String, suffix: String?, vararg params: Any?): String? =
        prefix.getStringResourceByName(suffix, *params)
    fun getTimeQuantityString(@PluralsRes plural: Int, seconds: Int, @StringRes default: Int): String =
        it.melvaro.product.extensions.getTimeQuantityString(plural, seconds, default)
    fun operationTypeName(operationType: String): String = operationType.getOperationTypeName()
    fun errorTypeName(code: String): String? = code.getErrorTypeName()
    fun toDocumentResourceName(type: String): String = type.getDocumentTypeResourceName()
    fun underlineLink(text: String, removeHttps: Boolean = true): SpannableString = text.getLinkText(removeHttps)
    fun getTextWithAttachments(
        text: String,
        context: Context,
        attachmentList: List<AttachmentApplicationBean>,
        onCLick: (ApplicationBean?) -> Unit
    ): SpannableString = text.getTextWithAttachment(context, attachmentList, onCLick)
}
