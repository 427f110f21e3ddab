/*
 * Base for data-bound screens that sets up a toolbar with up navigation and an article click
 * presenter. Subclasses supply the binding, title and toolbar. The toolbar is read right after
 * super.onCreate, so setupBinding must have assigned the binding by then.
 */
package de.callemex.android.app.privacyImprint

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.article.ArticleClickCallback
import app.article.ArticleViewHolderFactory
import app.ui3.OfflineAwareActivity
import app.access.PermissionChecker
import article.ArticleClickCallbackImpl
import app.dispatch.ScopeProvider
import ui.ViewState

/**
 * Base activity with binding.
 * Contains default binding functionality.
 */
abstract class BaseBindingActivity<VDB : ViewDataBinding> : OfflineAwareActivity<ViewState, VDB>() {

    lateinit var permissionHandler: PermissionChecker
    lateinit var articleViewFactory: ArticleViewHolderFactory
    lateinit var scopeProvider: ScopeProvider

    /**
     * Built on first access, so permissionHandler and scopeProvider must be assigned before that,
     * or reading them throws.
     */
    val presenter: ArticleClickCallback by lazy { ArticleClickCallbackImpl(
        permissionHandler,
        linkManager,
        null,
        scopeProvider,
        trackingManager,
        showPrivacyManager = {
            openConsentManager()
        },
    ) }

    abstract val titleResId: Int

    abstract val toolbar: Toolbar

    /**
     * Must assign binding; its root becomes the content view.
     */
    abstract fun setupBinding()

    override fun initViews() = setupBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(titleResId))
    }

    override fun onDestroy() {
        // Reading presenter here creates it if it was never used.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The presenter's showPrivacyManager callback routes here; it does nothing unless overridden.
     */
    open fun openConsentManager() = Unit

    override fun onBackPressed() {
        // When this is the only activity in its task, the linkManager intent starts before this
        // one closes.
        if (isTaskRoot)
            startActivity(linkManager.createIntent(this))

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation repeats the back logic but calls finish directly, returning true to
        // consume the event.
        if (item.itemId == android.R.id.home) {
            if (isTaskRoot) {
                startActivity(linkManager.createIntent(this))
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
