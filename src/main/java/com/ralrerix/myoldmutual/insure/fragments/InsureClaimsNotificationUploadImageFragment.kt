/*
 * Lets the user attach claim photos to four slots (driver's licence, licence disk, odometer, and a
 * multi-image damage slot) from the camera or the gallery, then checks them and submits them. A
 * slot button calls showPickerSheet, which records pendingUploadType and opens an action sheet.
 * The camera path may ask for permission first, then launchCamera stores its FileProvider target
 * in cameraUri. The gallery path goes through a chooser. onActivityResult reads pendingUploadType
 * to pick the slot: it copies gallery images into app files, shows a thumbnail, sets the slot's
 * flag and keeps a Base64 JPEG. The continue button checks flags and the damage list for the claim
 * type and passes the encoded strings to submitClaimNotification.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.insure.ui.BaseClaimFragment
import app.insure.ui.ClaimImageClickListener
import app.insure.ui.ClaimImageRemoveClickListener
import app.insure.ui.ClaimsUploadClickListener
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.DismissableImageCardLayoutBinding
import com.ralrerix.myoldmutual.databinding.FragmentInsureClaimsNotificationUploadImageBinding
import com.ralrerix.myoldmutual.databinding.PartialDashedButtonBinding
import com.ralrerix.myoldmutual.databinding.ViewDeletionConfirmationModalBinding
import com.ralrerix.myoldmutual.insure.model.ClaimType
import com.ralrerix.myoldmutual.insure.model.VehicleClaimType
import extensions.applyTransitions
import app.fragment.ext.getFormattedQuantityText
import app.fragment.ext.productsViewModel
import app.fragment.ext.stepIndicator
import app.budgeting.contract.InsureClaimsActionSheet
import insure.viewmodel.InsureClaimsNotificationViewModel
import app.ui.cards2.DismissableImageCard
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate

class InsureClaimsNotificationUploadImageFragment : BaseClaimFragment(R.layout.fragment_insure_claims_notification_upload_image) {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentInsureClaimsNotificationUploadImageBinding> = viewBinding()
    val binding by bindingDelegate

    /**
     * Serves as the step id, the first argument to the step indicator's setProgress and the value
     * in the pager counter text, so changing it moves all three together.
     */
    private val pageCount = 2

    override fun getStepId() = pageCount

    /**
     * Set in showPickerSheet before the sheet appears and read in onActivityResult, so a returned
     * image fills the slot last tapped; it is never cleared afterwards.
     */
    private var pendingUploadType: UploadType? = null

    /**
     * onActivityResult tells camera results from gallery results by these first two codes; the
     * third is matched only in onRequestPermissionsResult.
     */
    private val requestCameraCode = 1
    private val requestPickImageCode = 1000
    private val requestCameraPermissionCode = 100
    /**
     * Caps vehicleDamageUris; reaching it locks the damage slot in updateImageCount, and
     * maxVehicleDamageImages below copies the same value for Java callers.
     */
    private val maxImages = 8

    @JvmField
    val maxVehicleDamageImages = maxImages

    init {
        applyTransitions()
    }

    /**
     * Gets every accepted image: the camera uri as is, and gallery images as their copied app-file
     * uris.
     */
    private var uploadedUris = ArrayList<Uri>()
    /**
     * Refers to the list object uploadedUris held at construction, so reassigning uploadedUris
     * later would leave this pointing at the old list.
     */
    @JvmField
    val uploadedImages = uploadedUris
    @JvmField
    var vehicleDamageUris = ArrayList<Uri>()

    private val viewModel by activityViewModels<InsureClaimsNotificationViewModel>()

    /**
     * Assigned only in launchCamera and read only for a camera result; reading it before any
     * capture throws UninitializedPropertyAccessException.
     */
    lateinit var cameraUri: Uri

    // Upload flags
    @JvmField
    var driversLicenceUploaded = false
    /**
     * Each flag becomes true in its setup...Image method, and the continue button requires it only
     * while that slot's button is visible.
     */
    @JvmField
    var licenceDiskUploaded = false
    @JvmField
    var odometerUploaded = false

    // Dialog reference
    @JvmField
    var dialog: AlertDialog? = null
    /**
     * Reads and writes the same field as dialog, so Java code using dialog sees the last dialog
     * built by showDeleteConfirmation; each call replaces the reference.
     */
    private var deleteConfirmationDialog: AlertDialog?
        get() = dialog
        set(value) {
            dialog = value
        }

    /**
     * The three single-slot strings stay null until their slot is filled and are handed to
     * submitClaimNotification as they are.
     */
    private var driversLicenceEncoded: String? = null
    private var licenceDiskEncoded: String? = null
    private var odometerEncoded: String? = null
    private var encodedImages: MutableList<String> = mutableListOf()

    /**
     * A getter, not a cached value, so each read goes to the activity-scoped view model and sees
     * the choices made on earlier steps.
     */
    private val claimData get() = viewModel.claimForm
    /**
     * Falls back to an empty string when the argument is absent or there are no arguments.
     */
    private val policyNumber by lazy { arguments?.getString("policyNumber") ?: "" }

    /**
     * Sets up listeners and slot appearance, then fills text and visibility from the claim type.
     * For example, MOTOR with WINDSCREEN_DAMAGE gets the windscreen instruction text and hides
     * lostComponentGroup, while a non-motor claim gets the non-motor text and hides
     * leftOverClaimGroup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners()
        setupDriversLicenceUpload()
        setupLicenceDiskUpload()
        setupOdometerUpload()
        setupVehicleDamageUpload()
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        stepIndicator.setProgress(pageCount, stepIndex)
        stepIndicator.isVisible = true

        // Reads the reference data once; if it hasn't loaded when the view is created, the heading
        // and instruction keep their layout text.
        viewModel.referenceData.value?.let { resource ->
            val referenceData = resource.value
            binding.screenSubHeading.text = referenceData?.imageScreenText

            binding.pagerCounter.text =
                getString(R.string.omi_insure_claims_pager_counter, pageCount)

            // For motor claims that are neither windscreen nor vehicle damage, the instruction
            // label is left unchanged.
            when (claimData.claimType) {
                ClaimType.MOTOR, ClaimType.MOTORCYCLE -> {
                    when (claimData.vehicleClaimType) {
                        VehicleClaimType.WINDSCREEN_DAMAGE -> {
                            binding.imageInstructionLabel.text =
                                referenceData?.damageTextWindscreen
                        }
                        VehicleClaimType.MOTOR_VEHICLE_DAMAGE -> {
                            binding.imageInstructionLabel.text =
                                referenceData?.damageTextMotor
                        }
                        else -> {}
                    }
                }
                else -> {
                    binding.imageInstructionLabel.text =
                        referenceData?.damageTextNonMotor
                }
            }
        }

        // The continue check tests a single slot only while its button is visible, so if one of
        // these groups holds a slot button, hiding the group also drops that slot from the check.
        when (claimData.claimType) {
            ClaimType.MOTOR, ClaimType.MOTORCYCLE -> {
                when (claimData.vehicleClaimType) {
                    VehicleClaimType.WINDSCREEN_DAMAGE -> {
                        binding.lostComponentGroup.isVisible = false
                    }
                    VehicleClaimType.LOST_COMPONENT -> {
                        binding.lostComponentGroup.isVisible = false
                    }
                    else -> {}
                }
            }
            else -> {
                binding.leftOverClaimGroup.isVisible = false
            }
        }
    }

    /**
     * Each slot button passes its own UploadType, and that type is what later routes the returned
     * image.
     */
    private fun setClickListeners() = binding.apply {
        uploadButtonDriversLicence.root.setOnClickListener {
            showPickerSheet(UploadType.TYPE_DRIVERS_LICENCE)
        }

        uploadButtonLicenceDisk.root.setOnClickListener {
            showPickerSheet(UploadType.TYPE_LICENCE_DISK)
        }

        uploadButtonOdometer.root.setOnClickListener {
            showPickerSheet(UploadType.TYPE_ODOMETER)
        }

        uploadButtonVehicleDamage.root.setOnClickListener {
            showPickerSheet(UploadType.TYPE_VEHICLE_DAMAGE)
        }

        // Every visible unfilled single slot is marked in error even when the claim type ignores
        // it. For example, MOTOR with WINDSCREEN_DAMAGE, a licence disk and two damage images
        // passes even though the driver's licence slot is shown in red.
        continueButton.setOnClickListener {
            val isDriverValid = if (binding.uploadButtonDriversLicence.root.isVisible) {
                val valid = driversLicenceUploaded
                validateUploadSlot(valid, binding.uploadButtonDriversLicence)
                valid
            } else true
            val isLicenceValid = if (binding.uploadButtonLicenceDisk.root.isVisible) {
                val valid = licenceDiskUploaded
                validateUploadSlot(valid, binding.uploadButtonLicenceDisk)
                valid
            } else true
            val isOdometerValid = if (binding.uploadButtonOdometer.root.isVisible) {
                val valid = odometerUploaded
                validateUploadSlot(valid, binding.uploadButtonOdometer)
                valid
            } else true
            // The damage slot is checked whatever its visibility, so each claim type needs at
            // least one damage image.
            val isVehicleDamagedValid = vehicleDamageUris.isNotEmpty()
            validateUploadSlot(isVehicleDamagedValid, binding.uploadButtonVehicleDamage)

            val motorPassed = when (claimData.claimType) {
                ClaimType.MOTOR, ClaimType.MOTORCYCLE -> {
                    when (claimData.vehicleClaimType) {
                        VehicleClaimType.MOTOR_VEHICLE_DAMAGE -> {
                            isDriverValid && isLicenceValid && isOdometerValid && isVehicleDamagedValid
                        }
                        else -> {
                            isLicenceValid && isVehicleDamagedValid
                        }
                    }
                }
                else -> isVehicleDamagedValid
            }

            // On failure nothing is sent; the error styling already applied is the only feedback.
            if (motorPassed) {
                submitClaimNotification(policyNumber, driversLicenceEncoded, licenceDiskEncoded, odometerEncoded, encodedImages)
            }
        }
    }

    /**
     * The three single-slot setups share the grey dashed look and share icon, and make the slot
     * clickable; setup...Image later switches each one to the done state.
     */
    fun setupDriversLicenceUpload() = binding.uploadButtonDriversLicence.apply {
        mainTextView.text = getString(R.string.omi_insure_claims_upload_drivers_licence_label)
        subTextView.text = getString(R.string.omi_insure_claims_upload_max_file_size_label)
        root.setBackgroundResource(R.drawable.btn_upload_dashed_brownish_grey)
        dashImage.setImageResource(R.drawable.ic_content_share)
        root.isClickable = true
    }

    fun setupLicenceDiskUpload() = binding.uploadButtonLicenceDisk.apply {
        mainTextView.text = getString(R.string.omi_insure_claims_upload_licence)
        subTextView.text = getString(R.string.omi_insure_claims_upload_max_file_size_label)
        root.setBackgroundResource(R.drawable.btn_upload_dashed_brownish_grey)
        dashImage.setImageResource(R.drawable.ic_content_share)
        root.isClickable = true
    }

    fun setupOdometerUpload() = binding.uploadButtonOdometer.apply {
        mainTextView.text = getString(R.string.omi_insure_claims_upload_odometer)
        subTextView.text = getString(R.string.omi_insure_claims_upload_max_file_size_label)
        root.setBackgroundResource(R.drawable.btn_upload_dashed_brownish_grey)
        dashImage.setImageResource(R.drawable.ic_content_share)
        root.isClickable = true
    }

    /**
     * With images already held, as when the view is rebuilt for the same fragment instance, only
     * the icon and clickability are reset and the layout text is kept.
     */
    fun setupVehicleDamageUpload() = binding.uploadButtonVehicleDamage.apply {
        if (vehicleDamageUris.isEmpty()) {
            mainTextView.text = damageUploadLabel()
            subTextView.text = getString(R.string.omi_insure_claims_upload_max_file_size_label)
            root.setBackgroundResource(R.drawable.btn_upload_dashed_brownish_grey)
        } else {
            dashImage.setImageResource(R.drawable.ic_content_share)
            root.isClickable = true
        }
    }

    /** The damage slot's words: vehicle damage on a motor or motorcycle claim, the damage itself on any other. */
    fun damageUploadLabel(): String = getString(
        if (claimData.claimType in listOf(ClaimType.MOTOR, ClaimType.MOTORCYCLE)) R.string.omi_insure_claims_upload_vehicles
        else R.string.omi_insure_claims_upload_damage
    )

    /**
     * Copies the picked image's bytes into a new file in app storage and returns a FileProvider
     * uri for it, so later decoding reads the copy rather than the picker's uri. If no input
     * stream is obtained, the file stays empty and its uri is still returned.
     */
    private fun copyToAppFile(uri: Uri): Uri {
        val input = context?.contentResolver?.openInputStream(uri)
        val file = createImageFile()
        input.use { inputStream ->
            FileOutputStream(file).use { output ->
                inputStream?.copyTo(output)
            }
        }
        // FileProvider.getUriForFile requires this authority to match a provider declared in the
        // manifest whose paths cover the file's directory; otherwise it throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(
            /* context = */ requireContext(),
            /* authority = */ "com.ralrerix.myoldmutual.fileprovider",
            /* file = */ file,
        )
    }

    /**
     * Decodes the full image, re-encodes it as JPEG at quality 10 and Base64-encodes the bytes.
     * Base64.DEFAULT wraps lines, so 30,000 JPEG bytes become 40,000 characters plus line breaks.
     */
    private fun encodeImageBase64(uri: Uri): String {
        val resolver = context?.contentResolver
        val bitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Camera and gallery both end in onActivityResult, so pendingUploadType, set below before the
     * sheet opens, is what tells the result which slot to fill.
     */
    private fun showPickerSheet(uploadType: UploadType) {
        val openCameraListener: () -> Unit = {
            if (requireContext().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                    // The answer arrives in onRequestPermissionsResult, which opens the camera on
                    // grant.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCameraPermissionCode)
                } else {
                    launchCamera()
                }
            }
        }

        val openGalleryListener: () -> Unit = {
            val pickIntent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                // Only the damage slot lets the gallery return several images; the others expect a
                // single uri in data.
                if (uploadType == UploadType.TYPE_VEHICLE_DAMAGE) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
            val chooser = Intent.createChooser(pickIntent, requireContext().getString(R.string.insure_select_picture))

            startActivityForResult(chooser, requestPickImageCode)
        }

        pendingUploadType = uploadType

        val actionSheet = InsureClaimsActionSheet(
            /* heading = */ getString(R.string.omi_insure_claims_upload_omi_upload_bottom_sheet),
            /* onCameraClicked = */ openCameraListener,
            /* onGalleryClicked = */ openGalleryListener,
        )

        actionSheet.show(
            /* manager = */ childFragmentManager,
            /* tag = */ InsureClaimsActionSheet::class.simpleName,
        )
    }

    /**
     * Names the file after today's ISO date, such as JPEG_2024-05-01_ followed by random digits
     * from createTempFile, so names on the same day don't clash; it is created in the app's
     * external pictures directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val current: LocalDate? = LocalDate.now()
        val timeStamp: String = current.toString()
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            /* prefix = */ "JPEG_${timeStamp}_",
            /* suffix = */ ".jpg",
            /* directory = */ storageDir,
        )
    }

    /**
     * The camera writes the full image to photoURI, so the result's intent data is not read;
     * cameraUri keeps the target until onActivityResult.
     */
    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = createImageFile()
        val photoURI: Uri = FileProvider.getUriForFile(
            /* context = */ requireContext(),
            /* authority = */ "com.ralrerix.myoldmutual.fileprovider",
            /* file = */ photoFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        cameraUri = photoURI
        startActivityForResult(takePictureIntent, requestCameraCode)
    }

    /**
     * Marks the slot done: solid border, tick, no longer clickable so it can't be picked twice. It
     * then sets the flag and shows a preview whose close button gets a listener built from the
     * fragment, uri and type.
     */
    private fun setupDriversLicenceImage(uri: Uri, uploadType: UploadType) = binding.apply {
        uploadButtonDriversLicence.root.setBackgroundResource(R.drawable.btn_upload_dashed)
        uploadButtonDriversLicence.dashImage.setImageResource(R.drawable.ic_tick)
        uploadButtonDriversLicence.root.isClickable = false

        driversLicenceUploaded = true

        driversLicenceImage.root.isVisible = true
        driversLicenceImage.itemImage.setImageBitmap(createThumbnail(uri))
        driversLicenceImage.closeButton.setOnClickListener(ClaimImageClickListener(this@InsureClaimsNotificationUploadImageFragment, uri, uploadType, 2))
    }

    /**
     * Same steps as the driver's licence slot, for the licence disk preview.
     */
    private fun setupLicenceDiskImage(uri: Uri, uploadType: UploadType) = binding.apply {
        uploadButtonLicenceDisk.root.setBackgroundResource(R.drawable.btn_upload_dashed)
        uploadButtonLicenceDisk.dashImage.setImageResource(R.drawable.ic_tick)
        uploadButtonLicenceDisk.root.isClickable = false

        licenceDiskUploaded = true

        licenceDiskImage.root.isVisible = true
        licenceDiskImage.itemImage.setImageBitmap(createThumbnail(uri))
        licenceDiskImage.closeButton.setOnClickListener(ClaimImageClickListener(this@InsureClaimsNotificationUploadImageFragment, uri, uploadType, 1))
    }

    /**
     * Same steps as the driver's licence slot, for the odometer preview.
     */
    private fun setupOdometerImage(uri: Uri, uploadType: UploadType) = binding.apply {
        uploadButtonOdometer.root.setBackgroundResource(R.drawable.btn_upload_dashed)
        uploadButtonOdometer.dashImage.setImageResource(R.drawable.ic_tick)
        uploadButtonOdometer.root.isClickable = false

        odometerUploaded = true

        odometerImage.root.isVisible = true
        odometerImage.itemImage.setImageBitmap(createThumbnail(uri))
        odometerImage.closeButton.setOnClickListener(ClaimImageClickListener(this@InsureClaimsNotificationUploadImageFragment, uri, uploadType, 0))
    }

    /**
     * Adds one dismissable card per image to the horizontal row; its close button asks for
     * confirmation with that card before anything is removed.
     */
    private fun addImageCard(uri: Uri) {
        val recyclerContainer = binding.horizontalLayout
        val cardView = DismissableImageCard(requireContext())
        val bind = DismissableImageCardLayoutBinding.bind(cardView)
        cardView.setImage(createThumbnail(uri))

        bind.closeButton.setOnClickListener { showDeleteConfirmation(cardView, uri, UploadType.TYPE_VEHICLE_DAMAGE) }

        recyclerContainer.addView(cardView)
    }

    /**
     * Decodes the whole image, then scales it to exactly 600 by 400 pixels whatever its
     * proportions, with filtering on.
     */
    private fun createThumbnail(uri: Uri): Bitmap {
        val bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, uri)
        return Bitmap.createScaledBitmap(bitmap, 600, 400, true)
    }

    /**
     * Only marks failure; a slot in error keeps that look until its setup...Image method restyles
     * it.
     */
    private fun validateUploadSlot(condition: Boolean, slot: PartialDashedButtonBinding): Boolean {
        if (!condition) {
            slot.root.setBackgroundResource(R.drawable.btn_upload_dashed_error)
            slot.subTextView.text = getString(R.string.error_no_images_uploaded)
        }
        return condition
    }

    override fun onPause() {
        super.onPause()
        // The step indicator is shown again from onResume.
        stepIndicator.isVisible = false
    }

    /**
     * Also covers returning from the camera or gallery, which pause and resume this fragment.
     */
    override fun onResume() {
        super.onResume()
        stepIndicator.isVisible = true
    }

    /**
     * For example, with three images the count uses the plural quantity 3 with argument 3; only at
     * exactly maxImages is the slot locked and ticked.
     */
    private fun updateImageCount() = binding.uploadButtonVehicleDamage.apply {
        if (vehicleDamageUris.size == maxImages) {
            root.isClickable = false
            dashImage.setImageResource(R.drawable.ic_tick)
            root.setBackgroundResource(R.drawable.btn_upload_dashed)
        }
        mainTextView.text = getString(R.string.omi_insure_claims_upload_omi_add_more_images)
        subTextView.text = getFormattedQuantityText(
            R.plurals.omi_insure_claims_image_upload_count_label, vehicleDamageUris.size, vehicleDamageUris.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped, leaving all slot state as it was.
        if (resultCode != Activity.RESULT_OK) return
        val types = pendingUploadType

        if (requestCode == requestCameraCode) {

            // Added before the type is checked, so a camera image is recorded here even when the
            // damage slot is full.
            uploadedUris.add(cameraUri)

            when (types) {
                UploadType.TYPE_DRIVERS_LICENCE -> {
                    binding.uploadButtonDriversLicence.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                    pendingUploadType?.let { setupDriversLicenceImage(cameraUri, it) }
                    driversLicenceEncoded = encodeImageBase64(cameraUri)
                }
                UploadType.TYPE_LICENCE_DISK -> {
                    binding.uploadButtonLicenceDisk.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                    pendingUploadType?.let { setupLicenceDiskImage(cameraUri, it) }
                    licenceDiskEncoded = encodeImageBase64(cameraUri)
                }
                UploadType.TYPE_ODOMETER -> {
                    binding.uploadButtonOdometer.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                    pendingUploadType?.let { setupOdometerImage(cameraUri, it) }
                    odometerEncoded = encodeImageBase64(cameraUri)
                }
                UploadType.TYPE_VEHICLE_DAMAGE -> {
                    // At the cap the photo is neither listed nor shown, but the count text is
                    // still refreshed.
                    if (vehicleDamageUris.size < maxImages) {
                        vehicleDamageUris.add(cameraUri)
                        addImageCard(cameraUri)
                        encodedImages.add(encodeImageBase64(cameraUri))
                    }
                    updateImageCount()
                }
                else -> {}
            }
            return
        }

        // Single slots take data.data; if it is null, the result is ignored and the slot stays
        // unfilled.
        if (requestCode == requestPickImageCode) {
            when (pendingUploadType) {
                UploadType.TYPE_DRIVERS_LICENCE -> {
                    data?.data?.let { uri ->
                        binding.uploadButtonDriversLicence.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                        val copiedUri = copyToAppFile(uri)
                        uploadedUris.add(copiedUri)
                        pendingUploadType?.let { setupDriversLicenceImage(copiedUri, it) }
                        driversLicenceEncoded = encodeImageBase64(copiedUri)
                    }
                }
                UploadType.TYPE_LICENCE_DISK -> {
                    data?.data?.let { uri ->
                        binding.uploadButtonLicenceDisk.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                        val copiedUri = copyToAppFile(uri)
                        uploadedUris.add(copiedUri)
                        pendingUploadType?.let { setupLicenceDiskImage(copiedUri, it) }
                        licenceDiskEncoded = encodeImageBase64(copiedUri)
                    }
                }
                UploadType.TYPE_ODOMETER -> {
                    data?.data?.let { uri ->
                        binding.uploadButtonOdometer.subTextView.setText(R.string.omi_insure_claims_upload_one_file_label)
                        val copiedUri = copyToAppFile(uri)
                        uploadedUris.add(copiedUri)
                        pendingUploadType?.let { setupOdometerImage(copiedUri, it) }
                        odometerEncoded = encodeImageBase64(copiedUri)
                    }
                }
                UploadType.TYPE_VEHICLE_DAMAGE -> {
                    // A single pick comes back in data, several in clipData (one entry per
                    // selected item). An item without a uri is skipped.
                    val pickedUris = data?.clipData?.let { clipData ->
                        (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
                    } ?: listOfNotNull(data?.data)
                    run {
                        // Each picked uri is copied before the cap check. For example, with 6 held
                        // and 4 picked, the 7th and 8th are kept, while the last two are copied,
                        // dropped, and lock the slot.
                        for (originalUri in pickedUris) {
                            originalUri.let { originalUri ->
                                val copiedUri = copyToAppFile(originalUri)

                                if (vehicleDamageUris.size < maxImages) {
                                    vehicleDamageUris.add(copiedUri)
                                    uploadedUris.add(copiedUri)
                                    encodedImages.add(encodeImageBase64(copiedUri))
                                } else {
                                    binding.uploadButtonVehicleDamage.root.isClickable = false
                                }
                            }
                        }
                    }
                    updateImageCount()

                    // Clear and re-add images
                    binding.horizontalLayout.removeAllViews()
                    // Cards are built only here, after the loop, one per held uri, so the row
                    // matches vehicleDamageUris including images kept from earlier picks.
                    vehicleDamageUris.forEach { addImageCard(it) }
                }

                else -> {}
            }
        }
    }

    /** The close button of a single-image slot: asks before removing that slot's image. */
    fun showImagePreview(cardView: DismissableImageCard?, uri: Uri, uploadType: UploadType?) =
        showDeleteConfirmation(cardView, uri, uploadType)

    /**
     * Opens the same camera/gallery sheet as the slot buttons, for the slot given by uploadType.
     */
    fun pickImage(uploadType: UploadType) = showPickerSheet(uploadType)

    /**
     * Builds a fresh dialog on each call and changes no upload state itself; the outcome of cancel
     * and confirm rests with the listener objects attached below.
     */
    fun showDeleteConfirmation(cardView: DismissableImageCard?, uri: Uri, uploadType: UploadType?) {
        val modalView = View.inflate(context, R.layout.view_deletion_confirmation_modal, null)

        // Bind the modal view
        val modalBinding = ViewDeletionConfirmationModalBinding.bind(modalView)

        // Create the dialog
        deleteConfirmationDialog = AlertDialog.Builder(requireContext())
            .setView(modalView)
            .create()

        // Set up the view content (title/message)
        modalBinding.title.text = getString(R.string.omi_insure_claims_upload_delete_image_heading)
        modalBinding.message.text = getString(R.string.omi_insure_claims_upload_delete_image_text)

        // Cancel listener
        modalBinding.cancelButton.setOnClickListener(
            ClaimsUploadClickListener(
                this@InsureClaimsNotificationUploadImageFragment, 5,
            )
        )

        modalBinding.confirmButton.setOnClickListener(
            ClaimImageRemoveClickListener(
                /* context = */ this@InsureClaimsNotificationUploadImageFragment,
                /* cardView = */ cardView,
                /* uri = */ uri,
                /* uploadType = */ uploadType,
            ),
        )

        // Show the dialog
        deleteConfirmationDialog?.show()
    }

    /**
     * Only the camera request is handled. A grant opens the camera for the pendingUploadType
     * already recorded, and an empty result counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == requestCameraPermissionCode) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                launchCamera()
            } else {
                Toast.makeText(requireContext(), "Camera Permission has been Denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /** The continue button's check and submit, for the Java listeners. */
        @JvmStatic
        fun onSubmitClicked(fragment: InsureClaimsNotificationUploadImageFragment, view: View) {
            // callOnClick runs the listener set in setClickListeners directly, so the same checks
            // decide whether anything is submitted.
            fragment.binding.continueButton.callOnClick()
        }
    }

    /**
     * No branch in this class handles UNSUPPORTED; a result with it falls into an empty else and
     * is ignored.
     */
    enum class UploadType {
        UNSUPPORTED,
        TYPE_DRIVERS_LICENCE,
        TYPE_LICENCE_DISK,
        TYPE_ODOMETER,
        TYPE_VEHICLE_DAMAGE
    }

}
