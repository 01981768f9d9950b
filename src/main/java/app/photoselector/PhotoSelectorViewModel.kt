/*
 * Keeps the photo selector's lists and answers its events. Init records the template directory,
 * builds the output path creator and runs LoadWatermarkJob on the IO dispatcher. GetPaths reads
 * device images from MediaStore, FragmentCallback and ClearSelection rebuild the gallery and slot
 * lists, and the crop events update a slot. Lists are mutated in place before an effect such as
 * RefreshListsLambda is emitted, while SelectorState carries the gallery directory names and the
 * selecting index. Init must run before anything reads outputCreator.
 */
package app.photoselector

import android.annotation.SuppressLint
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.OperationCanceledException
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.domain.PhotoSelectorHintUseCase
import app.editor.EditorSession
import app.ffmpeg.ItemCommand
import app.ffmpeg.OutputPathCreator
import androidx.core.content.ContentResolverCompat
import kotlinx.coroutines.Dispatchers
import com.elvano.videomaker.R
import app.mvi.BaseViewModel
import kotlinx.coroutines.launch
import java.io.File

class PhotoSelectorViewModel(
    val resources: Resources,
    private val photoSelectorHintUseCase: PhotoSelectorHintUseCase
) : BaseViewModel<SelectorState, Event>() {

    /**
     * Assigned only in Init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var outputCreator: OutputPathCreator
    var dataDir: File? = null

    /**
     * Holds pairs of image path and bucket name, newest first, filled by GetPaths.
     */
    val folderImages = mutableListOf<Pair<String, String>>()
    /**
     * items, imagePaths and originalItems are indexed by slot; resetting slot i copies
     * originalItems[i] into both other lists.
     */
    val items = mutableListOf<ItemCommand>()
    val imagePaths = mutableListOf<ItemCommand>()
    val originalItems = mutableListOf<ItemCommand>()
    /**
     * Rebuilt by ClearSelection with one entry per item, each wired to ItemActionLambda types 3
     * and 1.
     */
    val selectedImageItems = mutableListOf<SelectedImageItem>()
    val folderItems = mutableListOf<GalleryItem>()

    @SuppressLint("Range")
    override fun handleEvent(event: Event) {
        when (event) {
            is Init -> {
                dataDir = event.dataDirectory
                EditorSession.templateId = event.fileDirectory.name
                reduceState(
                    reducer = SetStateLambda(event.fileDirectory, 0)
                )

                outputCreator = OutputPathCreator(
                    event.dataDirectory.absolutePath,
                    resources.getString(R.string.app_name),
                    event.fileDirectory.name
                )

                viewModelScope.launch(Dispatchers.IO) {
                    LoadWatermarkJob(this@PhotoSelectorViewModel, event.dataDirectory, event.fileDirectory).run()
                }
            }

            is GetPaths -> {
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )

                val state = Environment.getExternalStorageState()
                val cursor: Cursor?

                if (state == Environment.MEDIA_MOUNTED) {
                    // Platform cancellation is rethrown as the androidx.core variant, and every
                    // other failure propagates unchanged.
                    cursor = try {
                        ContentResolverCompat.query(
                            event.contentResolver,
                            uri,
                            projection,
                            null,
                            null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC",
                            null
                        )
                    } catch (e: Exception) {
                        if (e is OperationCanceledException) {
                            throw androidx.core.os.OperationCanceledException()
                        }
                        throw e
                    }

                    cursor?.let {
                        // folderImages is cleared only when a cursor comes back, while
                        // galleryDirectories is never cleared here; because it is a set, repeated
                        // scans add no duplicate names.
                        folderImages.clear()
                        for (i in 0 until cursor.count) {
                            cursor.moveToPosition(i)

                            val pathIndex =
                                cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            val fileIndex =
                                cursor.getString(
                                    cursor.getColumnIndex(
                                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                                    )
                                )
                            val path = cursor.getString(pathIndex)

                            // Rows with no path or no bucket are skipped. For example, rows
                            // (a.jpg, Camera), (b.jpg, Camera) and (c.jpg, null) give two
                            // folderImages pairs and the single directory Camera.
                            if (fileIndex != null && path != null) {
                                folderImages.add(
                                    Pair(
                                        path,
                                        fileIndex
                                    )
                                )
                                reduceState { it.copy(galleryDirectories = it.galleryDirectories + fileIndex) }
                            }
                        }
                    }

                    cursor?.close()
                }
            }

            is FragmentCallback -> {
                // Unfiltered when both names match, else only images from the chosen directory.
                val newList =
                    if (event.directory == event.allStr) folderImages else folderImages.filter { it.second == event.directory }

                // Each rebuilt item resolves its uri with ResolveUriLambda mode 0, while
                // ClearSelection uses mode 1.
                folderItems.clear()
                folderItems.addAll(newList.map {
                    GalleryItem(it.first, onClick = ResolveUriLambda(it, this, 0))
                })

                emitEffect(RefreshListsLambda(this, 0))
            }

            is ClearSelection -> {
                // Every slot is rebuilt unselected and customized, dropping earlier picks and
                // reset lambdas.
                selectedImageItems.clear()
                selectedImageItems.addAll(
                    items.mapIndexed { index, item ->
                        SelectedImageItem(
                            item = item,
                            selected = false,
                            customized = true,
                            onReset = ItemActionLambda(this, index, 3),
                            onClick = ItemActionLambda(this, index, 1)
                        )
                    }
                )

                folderItems.clear()
                folderItems.addAll(
                    folderImages.map {
                        GalleryItem(
                            it.first,
                            onClick = ResolveUriLambda(it, this, 1)
                        )
                    }
                )

                // Emitted once both lists are rebuilt, with mode 2 rather than the mode 0 that
                // FragmentCallback uses.
                emitEffect(RefreshListsLambda(this, 2))
            }

            is OnImageUpdated -> {
                // Each picked uri is paired with its slot's size: the crop queue effect.
                emitEffect(ActionLambda(event.imagesUri, 0, this).invoke()!!)
            }

            is OnImageCropped -> {
                val data = event.image
                val state = this.state.value

                // A crop whose index falls outside any of the three slot lists is ignored
                // entirely, with no state change.
                if (event.index < items.size && event.index < imagePaths.size && event.index < selectedImageItems.size) {
                    // The selection stops at the last slot: with three items, index 1 moves to 2,
                    // but index 2 stays 2.
                    if (state.selectingIndex < items.size - 1) {
                        reduceState { it.copy(selectingIndex = it.selectingIndex + 1) }
                    }

                    // The update runs asynchronously, after the selection has moved on.
                    viewModelScope.launch {
                        UpdateImageJob(this@PhotoSelectorViewModel, event.index, data).run()
                    }
                }
            }

            is ShowHint -> {
                // The owner and target view travel to showTip as one pair, with the dismiss action
                // passed separately.
                viewModelScope.launch {
                    photoSelectorHintUseCase.showTip(
                        event.viewLifecycleOwner to event.targetView,
                        event.onDismissAction
                    )
                }
            }
        }
    }

    /**
     * Starts with no directory, no gallery names and slot 0 selected.
     */
    override fun getInitialState(): SelectorState {
        return SelectorState()
    }
}
