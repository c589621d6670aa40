package it.melvaro.product.otp.generator

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import it.melvaro.product.address.form.BaseSheetFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.TotpCodeGenerator
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_otp_generator.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class OtpGeneratorFragment() :
    BaseSheetFragment<OtpGeneratorViewModel>() {

    // Kept in the arguments, so a sheet restored after its activity is recreated keeps its code.
    constructor(qrCode: String) : this() {
        arguments = bundleOf("qrCode" to qrCode)
    }

    val qrCode: String get() = requireArguments().getString("qrCode").orEmpty()

    override val layoutId = R.layout.fragment_otp_generator

    private fun getPeriodPosition(period: Long): Int {
        // Milliseconds elapsed in the current period, counted from the epoch. For example, with a
        // 30000 ms period and a time ending in 12345 ms, this gives 12345.
        return (System.currentTimeMillis() % period).toInt()
    }

    private var progressAnimator: ObjectAnimator? = null

    override fun onPause() {
        super.onPause()
        clearNotifications()
    }

    override fun createViewModel() = NavigationViewModel.getViewModel(this, OtpGeneratorViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackEnabled(true)

        // Falls back to a 30 second period when the QR code does not parse or gives no period.
        val period = TotpCodeGenerator.parse(qrCode)?.period ?: 30L

        val periodMs = period * 1000

        // Refreshes the OTP and the progress bar every half second while the fragment is alive
        doAsync {
            // Polls every 500 ms until the lifecycle drops below CREATED.
            while (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                uiThread {
                    // The view reference is null once the view is gone, so nothing is posted then.
                    otp_generator_otp?.post(Runnable{
                        // A new code is generated only in the first 500 ms of a period, or when
                        // none is shown yet.
                        if (getPeriodPosition(
                                periodMs
                            ) > 500 && !otp_generator_otp.text.isNullOrBlank()) {
                            return@Runnable
                        }
                        otp_generator_progressbar.setProgress(getPeriodPosition(periodMs))
                        otp_generator_otp.text = viewModel.twoFARepository.generateTotp(qrCode)
                        // Animates toward the full period over the time left. For example, 12345
                        // ms into 30000 ms runs 17655 ms.
                        animateProgressFor(periodMs.toInt(), periodMs - getPeriodPosition(periodMs))
                    })

                }

                Thread.sleep(500)
            }
        }
    }

    /**
     * Animate the refresh timer
     */
    private fun animateProgressFor(progress: Int, duration: Long) {
        // A running animation is not restarted.
        if (progressAnimator?.isRunning == true) {
            return
        }
        ObjectAnimator.ofInt(otp_generator_progressbar, "progress", otp_generator_progressbar.progress, progress).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            progressAnimator = this
        }.start()
    }

    /**
     * Removes the app's shown notifications, so none stays behind once the code sheet is left.
     */
    private fun clearNotifications() {
        context?.let { NotificationManagerCompat.from(it).cancelAll() }
    }

    /**
     * Lets (or stops) the back key and an outside tap close the sheet; the base sheet starts
     * not cancelable.
     */
    private fun setBackEnabled(enabled: Boolean) {
        isCancelable = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
