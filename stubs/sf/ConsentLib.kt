// Stand-in for the consent SDK (Sourcepoint CMP), which no registry serves and which the app imports
// under obfuscated names (og, pg, kg, ng, sf, yf, wf; see consent.sourcepoint.SourcePointDelegator).
// Plain stand-in: it shows no vendor message, only one button per choice, and keeps the user's
// choices on the device.
package sf

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import og.m_2
import yf.SpConfig

/** Stands in for the SDK's client callbacks. */
interface c_2 {
    fun a(view: View, consentAction: ng.e_2): ng.e_2
    fun d(sPConsents: m_2)
    fun e(message: wf.b_2, messageController: a_2)
    fun f(consent: m_2)
    fun g(url: String)
    fun h(view: View)
    fun i(view: View)
    fun onError(error: Throwable)
}

/** Stands in for the SDK's message controller. */
interface a_2

/**
 * Stands in for the SDK's consent library. A layer is a plain view with one button per choice,
 * handed to the client as ready; the choice is stored and reported back as the new consent.
 */
class d_2(private val config: SpConfig, private val activity: Activity, private val client: c_2) {
    private val store = pg.e_2.c(activity)

    /** Shows the first layer unless the user has chosen before; then the stored consent is reported. */
    fun c() {
        val stored = store.b()
        if (stored != null) {
            client.f(m_2(stored))
        } else {
            client.i(layer(listOf(og.a_2.ACCEPT_ALL, og.a_2.SHOW_OPTIONS)))
        }
    }

    /** Shows the privacy manager layer. */
    fun a(privacyManagerId: String, campaignType: kg.b_2) {
        client.i(layer(listOf(og.a_2.ACCEPT_ALL, og.a_2.SAVE_AND_EXIT)))
    }

    /** Grants the given vendors in addition to the stored choices. */
    fun b(vendors: List<String>, categories: List<String>, legIntCategories: List<String>, onConsent: (m_2?) -> Unit) {
        val current = store.b()?.a()
        val consent = store.save(current?.acceptAll ?: false, (current?.vendors ?: emptySet()) + vendors)
        onConsent(m_2(consent))
    }

    private fun layer(choices: List<og.a_2>): View {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        choices.forEach { choice ->
            val button = Button(activity)
            button.text = choice.name
            button.setOnClickListener { choose(layout, choice) }
            layout.addView(button)
        }
        return layout
    }

    private fun choose(view: View, choice: og.a_2) {
        val action = client.a(view, ng.e_2(choice))
        when (action.a()) {
            og.a_2.SHOW_OPTIONS -> {
                client.h(view)
                a("", kg.b_2.GDPR)
            }
            og.a_2.ACCEPT_ALL -> finish(view, acceptAll = true)
            og.a_2.SAVE_AND_EXIT -> finish(view, acceptAll = false)
        }
    }

    private fun finish(view: View, acceptAll: Boolean) {
        val consent = store.save(acceptAll, store.b()?.a()?.vendors ?: emptySet())
        client.h(view)
        client.f(m_2(consent))
    }
}
