/*
 * Inflates a rubric header row into this layout and wires its title, optional subtitle, whole-row
 * click and a three-dots popup menu to a StageClickCallback. Callers set name, link and subtitle
 * before bind, because bind reads subtitle, link and getRubricId at that moment. bind stores the
 * view model and callback, then builds a fresh popup only when onHome is true. Until such a bind,
 * tapping the dots shows nothing. The popup's items capture the view model passed to bind, while
 * link and clickCallback are read again when an item is tapped.
 */
package app.stage.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RubricHeaderContentBinding
import app.stage2.StageClickCallback
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.github.zawadz88.materialpopupmenu.popupMenu
import de.callemex.MeinKlub.R
import de.callemex.android.app.stage.view.RubricNameTextView
import de.callemex.android.core.link.Link
import torbetix.TorbeTixItem
import viewmodel.BaseModelViewModel

/**
 * Base header row for a stage rubric. Subclasses supply getRubricId and may add a personalise entry
 * by overriding getPersonaliseAction.
 */
abstract class RubricHeaderView2<MODEL : TorbeTixItem, VIEW_MODEL : BaseModelViewModel<MODEL>> @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val headerName: RubricNameTextView
  private val threeDotsView: ImageView
  private val subtitleView: TextView
  /**
   * Inflated and attached to this layout as the object is built; it is declared before the init
   * block so the views it holds exist when init reads them.
   */
  val binding: RubricHeaderContentBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rubric_header_content, this, true)

  /**
   * Read each time the popup is built; the default null leaves the personalise entry out of the
   * menu.
   */
  open fun getPersonaliseAction(): (() -> Unit)? = null

  var viewModel: VIEW_MODEL? = null
  var clickCallback: StageClickCallback? = null
  /**
   * Stays null until a bind with onHome true, so the safe call in onDotsClick makes a dots tap a
   * no-op before then.
   */
  private var popupMenu: MaterialPopupMenu? = null
  var name: String? = null
  var link: Link? = null
  var subtitle: String? = null

  abstract fun getRubricId(): String?

  private val withLink: Boolean
    get() = link != null && link!!.isValid()

  /**
   * Caches the bound child views and hooks the dots click once, for the life of the view.
   */
  init {
    headerName = binding.rubricHeaderName
    subtitleView = binding.subtitle
    threeDotsView = binding.rubricThreeDots
    val dots = binding.rubricThreeDots
    dots.setOnClickListener { onDotsClick(context, dots) }
  }

  /**
   * A null or empty subtitle hides the subtitle view entirely; any other value is shown as is.
   */
  fun bind(viewModel: VIEW_MODEL?, clickCallback: StageClickCallback, onHome: Boolean) {
    updateViewModel(viewModel)
    this.clickCallback = clickCallback
    // The name view gets the subclass's rubric id and whether link is non-null and valid.
    headerName.bind(getRubricId(), withLink)
    if (subtitle.isNullOrEmpty()) {
      subtitleView.visibility = GONE
    } else {
      subtitleView.text = subtitle
      subtitleView.visibility = VISIBLE
    }
    // Touches go to the name view first; when its onTouchEvent returns true, the row's own
    // onTouchEvent is skipped, so the click listener below fires only for events the name leaves
    // unconsumed.
    setOnTouchListener { view, event -> onHeaderTouch(view, event) }
    setOnClickListener { view -> onRowClick(clickCallback, view) }
    // The popup is rebuilt on every bind with onHome, so it reflects the link and personalise
    // action current at that call.
    if (onHome) {
      setupPopupMenu(viewModel)
      threeDotsView.visibility = VISIBLE
    } else {
      threeDotsView.visibility = GONE
    }
  }

  /**
   * Overrides must call super so the viewModel property keeps the last bound model.
   */
  @CallSuper
  open fun updateViewModel(viewModel: VIEW_MODEL?) {
    this.viewModel = viewModel
  }

  protected override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val layoutParams = headerName.layoutParams as LayoutParams
    // Caps the title so it never runs under the dots: a 360 px row with a 48 px dots icon gives a
    // maximum width of 312 px.
    layoutParams.matchConstraintMaxWidth = width - binding.rubricThreeDots.width
    headerName.layoutParams = layoutParams
  }

  private fun onDotsClick(context: Context, dots: AppCompatImageView) {
    popupMenu?.show(context, dots)
  }

  private fun onHeaderTouch(view: View, event: MotionEvent): Boolean {
    return headerName.onTouchEvent(event)
  }

  private fun onRowClick(clickCallback: StageClickCallback, view: View) {
    clickCallback.onTeaserClick(this, link)
  }

  /**
   * Items are added in a fixed order: "more about" only if the link is valid at build time, then
   * personalise if a subclass supplies it, then "remove", which is always present. "Remove" passes
   * the model of the view model captured here and does nothing if that model is null.
   */
  private fun setupPopupMenu(viewModel: VIEW_MODEL?) {
    popupMenu = popupMenu {
      style = R.style.StageRubricPopUp
      dropdownGravity = Gravity.END
      section {
        if (withLink) {
          customItem {
            configurePopupItem(this, R.string.more_about, R.drawable.ic_chevron_right_gray_dark) {
              clickCallback?.onTeaserClick(this@RubricHeaderView2, link)
            }
          }
        }
        getPersonaliseAction()?.let { action ->
          customItem { configurePopupItem(this, R.string.personalise_rubric, R.drawable.ic_edit, action) }
        }
        customItem {
          configurePopupItem(this, R.string.remove_rubric_from_stage, R.drawable.ic_blend_out) {
            viewModel?.model?.let { clickCallback?.onOptionClick(this@RubricHeaderView2, it) }
          }
        }
      }
    }
  }

  /**
   * Each item uses a custom layout; the label and icon are looked up by id and silently skipped if
   * absent, and the icon is forced visible before its drawable is set.
   */
  private fun configurePopupItem(item: MaterialPopupMenuBuilder.CustomItemHolder, @StringRes textRes: Int, @DrawableRes iconRes: Int, onClick: () -> Unit) {
    item.layoutResId = R.layout.stage_popup_menu_item
    item.callback = onClick
    item.viewBoundCallback = { view ->
      val label = view.findViewById<TextView?>(R.id.itemLabel)
      if (label != null) {
        label.setText(label.context.getString(textRes))
      }
      val icon = view.findViewById<AppCompatImageView?>(R.id.itemIcon)
      if (icon != null) {
        icon.setVisibility(VISIBLE)
        icon.setImageResource(iconRes)
      }
    }
  }

}
