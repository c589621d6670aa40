/*
 * Scans QR codes with the back camera and, on the first code that TotpCodeGenerator.parse accepts,
 * puts the parsed value on the PIN registration tab's intent and navigates there. The camera
 * starts in onViewCreated when the permission is already granted. Otherwise it starts after a
 * granted result arrives for request code 2. startCamera builds preview and analysis use cases and
 * binds them to the fragment lifecycle once the provider future resolves on the main executor. It
 * also repeats the finder animation every five seconds while the fragment is resumed. Frames are
 * analysed on a single background thread, and a local flag stops handling once a valid code is
 * found.
 */
package it.melvaro.product.qrscan

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.CameraX
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.common.util.concurrent.ListenableFuture
import it.melvaro.product.ViewIds
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.core.NavigationDestinations.ScreenKey.PIN_REGISTRATION
import it.melvaro.product.extensions.isPermissionGranted
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.ListenerAdapter
import it.melvaro.product.utils.TotpCodeGenerator
import it.melvaro.product.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.concurrent.Executors

/**
 * Fragment used to display a qrcode scanner.
 * */
class QrScanFragment : BaseFragment<QrScanViewModel>() {
    override val layoutId = R.layout.fragment_qrscan
    /**
     * Assigned in onViewCreated before any startCamera call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraProviderFuture : ListenableFuture<ProcessCameraProvider>
    /**
     * One thread, so analysed frames are handled one at a time, in order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Start the camera, listen the qr & check if the qr is valid
     * */
    private fun startCamera() {
        val preview = Preview.Builder()
                .build()

        // create animation and start animation cycle
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_animation_repeated)
        // The state is checked before each cycle, so the loop stops within about 5000 ms after the
        // fragment leaves RESUMED.
        doAsync {
            while (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                uiThread {
                    view?.findViewById<ImageView>(ViewIds.fragment_qrscan_finder)?.startAnimation(animation)
                }
                Thread.sleep(5000)
            }
        }

        val imageAnalysis = ImageAnalysis.Builder()
                .build()


        // Captured by the analyzer lambda; once set, every later frame skips all its barcodes, so
        // navigation happens only once.
        var validQrCodeFound = false
        imageAnalysis.setAnalyzer(executor, ListenerAdapter { barcodes ->
            for (barcode in barcodes) {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || validQrCodeFound) continue

                // A null result means the text is not an accepted code, and the loop moves on to
                // the next barcode.
                TotpCodeGenerator.parse(barcode.text)?.let {
                    validQrCodeFound = true
                    // When no tab is registered under PIN_REGISTRATION, no extra is set, but
                    // navigation still happens.
                    TabConfigs.lazyTabs[PIN_REGISTRATION]?.apply {
                        intent?.putExtra(TabConfigs.qrCodeExtraKey, it)
                    }
                    viewModel.goTo(this@QrScanFragment, PIN_REGISTRATION)
                    // Returns from the analyzer lambda, ending work on the rest of this frame's
                    // barcodes.
                    return@ListenerAdapter // break from loop
                }
            } // loop
        })

        val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
        // Runs on the main executor after the future completes, so get() returns without blocking.
        cameraProviderFuture.addListener(Runnable {
            // Camera provider is now guaranteed to be available
            CameraX.unbindAll()
            val camera = cameraProviderFuture.get()
                    .bindToLifecycle(this, cameraSelector, preview, imageAnalysis)

            // Attach the viewfinder's surface provider to preview use case
            view?.findViewById<PreviewView>(ViewIds.fragment_qrscan_camera)?.let {
                // The preview is attached only if the view still exists when the provider arrives.
                preview.setSurfaceProvider(it.createSurfaceProvider(camera.cameraInfo))
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Create the viewmodel
     */
    override fun createViewModel(): QrScanViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, QrScanViewModel::class.java)
    }

    /**
     * Handle result for camera permission
     */
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Must match the request code passed to isPermissionGranted in onViewCreated.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                // Posting to the preview view defers startCamera to the main thread's message
                // queue instead of running it inside this callback.
                requireView().findViewById<PreviewView>(ViewIds.fragment_qrscan_camera).post {
                    startCamera()
                }
            }
        }
    }

    /**
     * Initialize the camera if the permission is granted
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no context at this point.
        cameraProviderFuture = ProcessCameraProvider.getInstance(context!!) // init the camera provider

        if (isPermissionGranted(CAMERA, 2)) {
            startCamera()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
