/*
 * Drives a screen where the user fills a template's image slots with photos from the device
 * gallery and crops each one. onViewCreated starts the permission request, sends Init to the view
 * model with the app data folder and the template folder, loads ads, wires the click listeners and
 * both lists, and then starts collecting view-model effects. handleEffect turns those effects into
 * list updates, crop launches or leaving the screen. The slot aspect ratio, selectingIndex,
 * fileDirectory and project come from the view model's items and state. loadGallery sends
 * GetPaths, then ClearSelection, and then starts the image-load coroutine, in that order.
 */
package com.elvano.videomaker.presentation.fragments.photo_selector

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPhotoSelectorBinding
import app.delegate.AdapterDelegate
import app.helper.PhotoSelectorUiHelper
import app.mvi.BaseFragment
import app.mvi.ViewModelFactory
import app.mvi.ViewModelInitializer
import app.permissions.PermissionHelper
import app.photoselector.BackPressOrAdLambda
import app.photoselector.BlockClickListener
import app.photoselector.ClearSelection
import app.photoselector.GetPaths
import app.photoselector.Init
import app.photoselector.LaunchImageLoadCoroutine
import app.photoselector.PhotoSelectorAction
import app.photoselector.PhotoSelectorClickListener
import app.photoselector.photoSelectorCoroutine
import app.photoselector.CropImageList
import app.photoselector.PickImage
import app.photoselector.RefreshListsLambda
import app.photoselector.SelectImage
import app.photoselector.SelectedImageItem
import app.photoselector.ShowImage
import app.photoselector.ImageSelectorAdapter as SelectedImagesAdapter
import app.photoselector.GalleryAdapter as GalleryImagesAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import effects.DefaultCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.photoselector.PhotoSelectorViewModel
import app.photoselector.RequestGalleryPermissionCoroutine
import app.photoselector.SpaceItemDecoration
import app.utils.AppUtils
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import ads.InterstitialAds
import com.elvano.videomaker.admob.AdNative
import com.elvano.videomaker.presentation.MainActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import de.i_2
import java.io.File

class PhotoSelectorFragment : BaseFragment<FragmentPhotoSelectorBinding>() {

    /**
     * Replaced on every onViewCreated after the previous job is cancelled, so the field only ever
     * holds the newest collector.
     */
    var collectJob: Job? = null
    /**
     * Not built until viewModel is first read.
     */
    private val viewModelLazy = lazy(ViewModelInitializer(this, ViewModelFactory(4, this), 4))

    val viewModel: PhotoSelectorViewModel
        get() = viewModelLazy.value as PhotoSelectorViewModel

    val uiHelper = PhotoSelectorUiHelper(this)
    var imageListAdapter by AdapterDelegate<SelectedImagesAdapter>()
    var galleryListAdapter by AdapterDelegate<GalleryImagesAdapter>()
    var selectionCount = 0
    /**
     * handleEffect reads the lazy value as an ActivityResultLauncher<Intent> and uses it for every
     * crop launch.
     */
    val lazyActionResult = lazy(PhotoSelectorAction(this, 0))

    override fun createBinding(inflater: LayoutInflater): FragmentPhotoSelectorBinding {
        // Inflated with no parent and not attached, and the root must be a ConstraintLayout
        // because the binding cast below requires it.
        val view = inflater.inflate(R.layout.fragment_photo_selector, null, false)
        // Holds the id of the child being looked up, so the first missing one can be reported
        var missingId = R.id.backArrow
        // Each failed lookup leaves run with missingId still set to the missing view, while
        // success returns the binding straight out of createBinding; the Guideline, the small
        // continue icon, selectorLayout and topBar must exist but are not kept.
        run {
            val backArrow = o3_2.E(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.btnContinue
            val btnContinue = o3_2.E(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.frameLayoutBlockClick
            val frameLayoutBlockClick = o3_2.E(view, missingId) as FrameLayout? ?: return@run
            missingId = R.id.gl_0_56
            o3_2.E(view, missingId) as Guideline? ?: return@run
            missingId = R.id.nativeSelFrameLayout
            val nativeSelFrameLayout = o3_2.E(view, missingId) as CardView? ?: return@run
            missingId = R.id.photoSelectorButtonContinue
            val photoSelectorButtonContinue = o3_2.E(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.photoSelectorButtonContinueSmall
            o3_2.E(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.rvGallery
            val rvGallery = o3_2.E(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.rvSelectedImages
            val rvSelectedImages = o3_2.E(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.selectorLayout
            o3_2.E(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.titleWithPopUpMenu
            val titleWithPopUpMenu = o3_2.E(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.topBar
            o3_2.E(view, missingId) as LinearLayout? ?: return@run
            return FragmentPhotoSelectorBinding(
                view as ConstraintLayout,
                backArrow,
                btnContinue,
                frameLayoutBlockClick,
                nativeSelFrameLayout,
                photoSelectorButtonContinue,
                rvGallery,
                rvSelectedImages,
                titleWithPopUpMenu
            )
        }
        // Reached only after a failed lookup, so the message carries a name such as
        // "com.elvano.videomaker:id/rvGallery" rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Stops the continue-button animation and hides the native ad frame while the screen is
        // not in front.
        toggleFrameAnimation(false)
    }

    override fun onResume() {
        super.onResume()
        // Stays false when the fragment is not added, so the animation is stopped and the ad frame
        // is hidden in that case.
        var allGranted = false
        if (isAdded) {
            val permissionHelper = (requireActivity() as MainActivity).permission
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and every required permission
            // must return it; an empty list counts as granted.
            allGranted = PermissionHelper.requiredPermissions.all { permission ->
                ContextCompat.checkSelfPermission(permissionHelper.context, permission) == 0
            }
        }
        toggleFrameAnimation(allGranted)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch { RequestGalleryPermissionCoroutine(this@PhotoSelectorFragment)() }


        addBackCallback(
            BackPressOrAdLambda(this@PhotoSelectorFragment, 0)
        )

        // getString falls back to its default when TEMPLATE_PATH is missing, so File never
        // receives null here.
        val owner = uiHelper.owner as PhotoSelectorFragment
        owner.viewModel.sendEvent(
            Init(
                owner.requireActivity().dataDir,
                File(owner.requireArguments().getString("TEMPLATE_PATH", ""))
            )
        )

        InterstitialAds.loadAd()
        AdNative.loadAd()

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // not just when the fragment is destroyed.
        AdNative.currentAdView.observe(
            viewLifecycleOwner, { BackPressOrAdLambda(this@PhotoSelectorFragment, 1)(it) }
        )

        with(binding) {
            backArrow.setOnClickListener(PhotoSelectorClickListener(this@PhotoSelectorFragment, 0))
            // Starts the animation unconditionally; onResume runs afterwards and recomputes the
            // state from the permissions.
            toggleFrameAnimation(true)
            photoSelectorButtonContinue.setOnClickListener(PhotoSelectorClickListener(this@PhotoSelectorFragment, 1))
            btnContinue.setOnClickListener(PhotoSelectorClickListener(this@PhotoSelectorFragment, 2))
            titleWithPopUpMenu.setOnClickListener(PhotoSelectorClickListener(this@PhotoSelectorFragment, 3))
        }
        with(binding.rvGallery) {
            // The dimension is converted to whole pixels before SpaceItemDecoration receives it.
            val spacingSize = resources.getDimensionPixelSize(R.dimen.recyclerview_space_size)

            val spaceItemDecoration = SpaceItemDecoration(spacingSize)
            addItemDecoration(spaceItemDecoration)
        }

        // Both adapters are stored through the delegate, and handleEffect later submits lists to
        // these same instances.
        galleryListAdapter = GalleryImagesAdapter()
        with(binding.rvGallery) { adapter = galleryListAdapter }



        imageListAdapter = SelectedImagesAdapter()
        with(binding.rvSelectedImages) { adapter = imageListAdapter }

        // Effects are collected once both adapters exist (buffered ones arrive at once).
        collectJob?.cancel(null)

        collectJob = viewLifecycleOwner.lifecycleScope.launch { photoSelectorCoroutine() }

    }

    /**
     * Loads a native ad first, then continues only while the fragment is added and the state holds
     * both fileDirectory and project; the overlay gets a click listener and is shown, so it takes
     * the touches meant for views under it while the interstitial runs and PhotoSelectorAction
     * kind 3 is handed to it.
     */
    fun setupContinueButton() {

        AdNative.loadAd()
        if (!isAdded) return
        if(viewModel.state.value.fileDirectory != null && viewModel.state.value.project != null
        ){

            binding.frameLayoutBlockClick.setOnClickListener(BlockClickListener(0))
            AppUtils.show(binding.frameLayoutBlockClick)
            InterstitialAds.show(requireActivity(), PhotoSelectorAction(this, 3))
        }
    }

    /**
     * Packs the source uri and the options object into an inner Bundle under
     * CROP_IMAGE_EXTRA_BUNDLE; a slot of 1080 by 1920 passes 1080 and 1920 as the ratio arguments.
     */
    fun createCropIntent(aspectRatioX: Int, aspectRatioY: Int , uri: Uri): Intent{
        try {
            val options = i_2()
            options.V = aspectRatioX
            options.W = aspectRatioY
            options.U = true
            options.T = 0.0f

            val context = requireContext()
            options.a()

            // An explicit intent: setClass names CropImageActivity within this app's context.
            return Intent().apply {
                setClass(context, CropImageActivity::class.java)
                putExtra(
                    "CROP_IMAGE_EXTRA_BUNDLE",
                    Bundle().apply {
                        putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                        putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                    },
                )
            }
        } catch (e: Exception) {
            // The same arguments would fail the same way, so the failure goes to the caller
            throw e
        }
    }


    /** Gallery permission granted: load the gallery. */
    fun loadImages() = PhotoSelectorAction(this, 7)()

    /** Gallery permission refused: the permission dialog. */
    fun showStoragePermissionBottomSheet() = PhotoSelectorAction(this, 6)()

    /** One effect of the view model (collected by StateCollector kind 3). */
    @Suppress("UNCHECKED_CAST")
    fun handleEffect(effect: Any) {
        // Effects that arrive while the fragment is detached or has no view are dropped, because
        // every branch below touches the view or the launcher.
        if (!isAdded || view == null) return
        when (effect) {
            // A gallery image was tapped: crop it at the aspect ratio of the slot being chosen.
            is PickImage -> {
                // An out-of-range selectingIndex, such as -1 or items.size, makes getOrNull return
                // null and the tap is ignored; otherwise the slot's width and height set the crop
                // ratio.
                val slot = viewModel.items.getOrNull(viewModel.state.value.selectingIndex) ?: return
                (lazyActionResult.value as ActivityResultLauncher<Intent>)
                    .launch(createCropIntent(slot.width, slot.height, effect.uri))
            }
            is CropImageList -> (effect.images.firstOrNull() as app.photoselector.ImageToCrop?)?.let {
                (lazyActionResult.value as ActivityResultLauncher<Intent>)
                    .launch(createCropIntent(it.width, it.height, it.uri))
            }
            is SelectImage -> {
                // Rebuilds the selected list from the view model and then scrolls to the slot
                // named by the effect so it stays visible.
                imageListAdapter.submitList(RefreshListsLambda.withSelection(viewModel))
                binding.rvSelectedImages.scrollToPosition(effect.index)
            }
            is ShowImage -> {
                // Replaces both lists at once and then scrolls the selected list back to the slot
                // currently being chosen.
                imageListAdapter.submitList(effect.items as List<SelectedImageItem>)
                galleryListAdapter.submitList(effect.galleryItems)
                binding.rvSelectedImages.scrollToPosition(viewModel.state.value.selectingIndex)
            }
            // The template folder cannot be used: leave the screen.
            DefaultCallbacks.WRONG_TEMPLATE -> BaseFragment.runSafely(this) { findNavController().popBackStack() }
        }
    }

    /**
     * The continue text view's background must be an AnimatedVectorDrawable for the cast to work,
     * and the native ad frame follows the same flag; nothing happens while the fragment is not
     * added.
     */
    fun toggleFrameAnimation(state: Boolean) {
        if (isAdded) {
            val imageView: AnimatedVectorDrawable = binding.photoSelectorButtonContinue.background as AnimatedVectorDrawable
            if (state) {
                imageView.start()
            } else {
                imageView.stop()
            }
        }
        if (isAdded) {
            if (state) {
                AppUtils.show(binding.nativeSelFrameLayout)
            } else {
                AppUtils.hide(binding.nativeSelFrameLayout)
            }
        }
    }

    companion object {


        /**
         * JvmStatic lets Java callers use it as a plain static method; it needs a live view,
         * because viewLifecycleOwner throws IllegalStateException when the view is absent.
         */
        @JvmStatic
        fun loadGallery(target: PhotoSelectorFragment) {
            val contentResolver = target.requireContext().contentResolver
            val owner = target.uiHelper.owner as PhotoSelectorFragment
            // The path request is sent before the selection is cleared, and the load coroutine
            // starts only after both events are queued.
            owner.viewModel.sendEvent(GetPaths(contentResolver))
            owner.viewModel.sendEvent(ClearSelection)
            target.viewLifecycleOwner.lifecycleScope.launch { LaunchImageLoadCoroutine(target)() }
        }
    }
}
