/*
 * Holds one parsed push notification, plus the Builder that BasePushHandler fills from the payload
 * map. The private constructor copies the builder's values and turns the url string into a Uri
 * with Uri.parse, so a built message always has a non-null uri. A message made with the primary
 * constructor instead defaults uri to null and notificationId to 0.
 */
package app.push

import android.net.Uri

import app.di3.LinkTypes
import app.util3.noId

import de.callemex.android.core.link.LinkType

class PushMessage constructor(
    val notificationId: Int = 0,
    val uri: Uri? = null,
    val kicker: String = "",
    val title: String = "",
    val type: LinkType = LinkTypes.linkIntern,
    val withTarget: Boolean = false,
    val imageUrl: String = "",
    val requestCode: Int = 0,
    val data: Map<String, String>? = null
) {

    class Builder {

        /**
         * Starts at the Int.noId sentinel, unlike the 0 default of the primary constructor.
         */
        private var notificationId: Int = Int.noId
        private var kicker: String = ""
        private var title: String = ""
        private var url: String = ""
        private var type: LinkType = LinkTypes.linkIntern
        private var withTarget = false
        private var imageUrl: String = ""
        /**
         * No setter exists for this field, so every built message carries requestCode 0.
         */
        private var requestCode: Int = 0
        private var data: Map<String, String>? = null

        fun build(): PushMessage {
            return PushMessage(this)
        }

        /**
         * Nullable setters ignore null and keep the current value: setTitle(null) after
         * setTitle("Goal") leaves "Goal". setNotificationId, setType and setWithTarget always
         * overwrite.
         */
        fun setData(pushData: Map<String, String>?): PushMessage.Builder {
            pushData?.let {
                this.data = it
            }
            return this
        }

        fun getData(): Map<String, String>? {
            return data
        }

        fun getImageUrl(): String {
            return imageUrl
        }

        fun getKicker(): String {
            return kicker
        }

        fun getNotificationId(): Int {
            return notificationId
        }

        fun getRequestCode(): Int {
            return requestCode
        }

        fun getTitle(): String {
            return title
        }

        fun getType(): LinkType {
            return type
        }

        fun getUrl(): String {
            return url
        }

        fun isWithTarget(): Boolean {
            return withTarget
        }

        fun setImageUrl(pushImageUrl: String?): Builder {
            pushImageUrl?.let {
                this.imageUrl = it
            }
            return this
        }

        fun setKicker(pushKicker: String?) : Builder {
            pushKicker?. let {
                this.kicker = it
            }
            return this
        }

        fun setNotificationId(id: Int): Builder {
            this.notificationId = id
            return this
        }

        fun setTitle(pushTitle: String?): Builder {
            pushTitle?.let {
                this.title = it
            }
            return this
        }

        fun setType(type: LinkType): Builder {
            this.type = type
            return this
        }

        fun setUrl(pushUrl: String?): Builder {
            pushUrl?.let {
                this.url = it
            }
            return this
        }

        fun setWithTarget(withTargetType: Boolean): Builder {
            this.withTarget = withTargetType
            return this
        }
    }


    /**
     * Reached only through build(). Later setter calls on the builder do not change the fields of
     * a message already built.
     */
    private constructor(builder: PushMessage.Builder) :
            this(
                builder.getNotificationId(),
                Uri.parse(builder.getUrl()),
                builder.getKicker(),
                builder.getTitle(),
                builder.getType(),
                builder.isWithTarget(),
                builder.getImageUrl(),
                builder.getRequestCode(),
                builder.getData()
            )
}
