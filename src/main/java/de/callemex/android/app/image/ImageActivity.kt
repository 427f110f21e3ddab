package de.callemex.android.app.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.databinding.Observable
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import adapter.ViewFactoryAdapter
import app.databinding.ArticleImageGalleryBinding
import app.gallery.ImageContainerViewModel
import app.injection.ImageActivityHolder
import app.util3.noId
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import gallery.GalleryAdapter
import javax.inject.Inject
import viewmodel.GenericSavedStateViewModelFactory
import viewmodel.LoadState

/**
 * Shows the images of a gallery, an article or a single image in a pager.
 *
 * @see [ImageActivity.Companion.buildIntent]
 */
class ImageActivity : ImageActivityHolder() {

    @Inject
    lateinit var imageContainerViewModelFactory: ImageContainerViewModel.ImageContainerViewModelFactory

    /**
     * The intent extras are the arguments from [ImageContainerViewModel.createArgs].
     */
    private val viewModel: ImageContainerViewModel by viewModels {
        GenericSavedStateViewModelFactory(imageContainerViewModelFactory, intent.extras, this)
    }

    private lateinit var binding: ArticleImageGalleryBinding

    private lateinit var stateCallback: Observable.OnPropertyChangedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleImageGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.setAdapter(ViewFactoryAdapter(listOf(GalleryAdapter())))
        binding.setGallery(viewModel)
        binding.lifecycleOwner = this
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectImage(position)
            }
        })
        // A gallery the server doesn't have shows the empty text, as the article's and the stage's screens do.
        stateCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = runOnUiThread {
                val failed = viewModel.stateField.get() == LoadState.FAILED_ONLINE
                binding.root.findViewById<View>(R.id.message).isGone = !failed
                binding.progressBar.isGone = failed
            }
        }
        viewModel.stateField.addOnPropertyChangedCallback(stateCallback)
        viewModel.selectedIndex.observe(this) { index ->
            if (index >= 0 && binding.pager.currentItem != index) binding.pager.setCurrentItem(index, false)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadData()
    }

    override fun onDestroy() {
        if (::stateCallback.isInitialized) viewModel.stateField.removeOnPropertyChangedCallback(stateCallback)
        super.onDestroy()
    }

    companion object {
        /**
         * Opens the gallery or image with the given id, starting at its first image.
         */
        fun buildIntent(context: Context, id: Int): Intent =
            Intent(context, ImageActivity::class.java)
                .putExtras(ImageContainerViewModel.createArgs(id, Int.noId()))

        /**
         * Opens the images of the article with the given id, starting at the image of the link.
         */
        fun buildIntent(context: Context, articleId: Int, link: Link): Intent =
            Intent(context, ImageActivity::class.java)
                .putExtras(ImageContainerViewModel.createArgs(articleId, link.id))
    }
}
