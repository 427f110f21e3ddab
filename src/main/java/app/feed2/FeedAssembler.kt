/*
 * Flattens a stage's valid content into the list of models a feed shows, and places ad slots and
 * rubric content in such lists. buildFeed appends each item, StageParent placeholders after
 * feature, video, contract and most rubric entries, and each rubric's content: teasers on phones
 * or RubricGrouper groups on tablets. With ads enabled, a top banner goes in front of the first
 * FeatureItem. addBottomAds then places billboards by counting rubrics with findInsertIndex on the
 * finished list. insertRegion adds a region's content to an observable list afterwards.
 */
package app.feed2

import advertising.AdvertisingVideo
import androidx.databinding.ObservableArrayList
import app.article4.ContentItem
import app.article4.ContentPair
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.content2.Subscribable
import app.region.RegionSelectionView
import app.daltatix.DaltaTix
import app.stage2.Stage
import app.stage2.StageParent
import app.stage2.StageWithContent
import app.teaser2.ViewItem
import app.util3.noId
import contract.ContentContract
import feature.FeatureItem
import de.callemex.android.data.lean.model.BaseModel
import social.ui.SocialItemMarker
import torbetix.StageItemAccessor

object FeedAssembler {

    fun buildFeed(
            stage: Stage,
            isCustomer: Boolean,
            isTablet: Boolean,
            appNexusContentUrl: String,
            adPublisherId: Int
    ): MutableList<BaseModel> {
        val resArray = ArrayList<BaseModel>()
        val validContentItems = stage.content().filter(Subscribable::isValid)
        if(validContentItems.isEmpty()) return resArray

        // True from the start when ads are off, so the banner is added only when ads are on, and
        // then only for the first FeatureItem.
        var showSuperBanner = !stage.isAdsEnabled()
        val backfillLevel = stage.getAdLevel().orEmpty()

        for (itemIndex in validContentItems.indices) {
            val item = validContentItems[itemIndex]
            resArray.add(item)

            when (item) {
                is FeatureItem -> {
                    // This branch is tested before the others. The placeholder goes after the
                    // feature item and the ad slot in front of it, giving the order ad, item,
                    // placeholder.
                    addPlaceholder(resArray, item)
                    if (!showSuperBanner) {
                        // The item's position within resArray, which may already hold extra
                        // entries before it, so it can differ from itemIndex.
                        resArray.add(resArray.lastIndexOf(item),
                                buildAdSlot(backfillLevel, AdFormat.SUPERBANNER, AdFormat.BANNER,
                                        isTablet, isCustomer, appNexusContentUrl, itemIndex,
                                        adPublisherId))
                        showSuperBanner = true
                    }
                }
                is AdvertisingVideo, is ContentContract -> addPlaceholder(resArray, item)
                is StageWithContent -> {
                    if(isTablet) {
                        addRubricGroups(item, resArray)
                    } else {
                        addRubricItems(item, resArray)
                    }
                }
            }
        }

        // Runs after the loop because the billboard positions depend on the complete list.
        if (stage.isAdsEnabled()) {
            addBottomAds(resArray, isCustomer, backfillLevel,
                            isTablet, appNexusContentUrl, adPublisherId)
        }

        return resArray
    }

    /**
     * Phone layout: the first valid ContentItem alone, the rest as ContentPair blocks, then the
     * rubric's first AdvertisingVideo. windowed without partial windows drops an unpaired last
     * item. For example, 5 valid items give item 1 and pairs (2,3) and (4,5), while 4 give item 1
     * and pair (2,3).
     */
    fun buildRubricTeasers(rubric: StageWithContent): List<BaseModel> {
        val out = ArrayList<BaseModel>()
        val items = rubric.content().filterIsInstance<ContentItem>().filter(ContentItem::isValid)
        val list = items.toMutableList()
        if (list.isNotEmpty()) {
            out.add(list.first())
            list.remove(list.first())
            out.addAll(list.windowed(2, 2, false) { block -> ContentPair(block[0], block[1]) })
        }

        // Taken from the unfiltered content, so it is added even when no ContentItem is valid.
        rubric.content().firstOrNull { it is AdvertisingVideo }?.let { out.add(it) }

        return out
    }

    /**
     * Returns the index of the beforeRubric-th countable item, so an insert at that index lands
     * just in front of it; returns items.size when there are fewer. Example: countable items at 0,
     * 5 and 11 with beforeRubric 2 give 5, or 11 if items[3] is an AdvertisingVideo.
     */
    fun findInsertIndex(items: List<BaseModel>, beforeRubric: Int): Int {
        var target = beforeRubric
        var countableN = 0
        var index = 0
        items.forEach {
            if (isCountable(it)) countableN++
            if (countableN == target) {
                if (index < 1) return index

                val prev = items[index - 2]
                // addRubricItems and addRubricGroups end a rubric with its trailing video and then
                // its StageParent, so two places back is where such a video sits.
                if (prev !is AdvertisingVideo) return index

                // an ad video two places before moves the slot on to the next rubric
                target++
            }
            index++
        }

        return items.size
    }

    /**
     * Counts what findInsertIndex counts; a nameless rubric removed in buildFeed is not included.
     */
    fun countRubrics(items: List<BaseModel>) = items.count { isCountable(it) }

    // removes the stage items that belong to the given rubric
    fun containsRubric(rubric: StageWithContent, items: ObservableArrayList<BaseModel>) =
            items.removeAll { (it as? StageItemAccessor)?.count == rubric.id() }

    fun addPlaceholder(result: MutableList<BaseModel>, model: Subscribable?) =
            result.add(StageParent(model?.id() ?: Int.noId()))

    private fun isCountable(item: BaseModel) = item is StageWithContent ||
            item is DaltaTix

    private fun buildAdSlot(
            adLevel: String,
            tablet: AdFormat,
            phone: AdFormat,
            isTablet: Boolean,
            isCustomer: Boolean,
            appNexusContentUrl: String,
            index: Int,
            adPublisherId: Int) =
            AdBannerModel(
                    if (isTablet) tablet else phone,
                    adLevel,
                    isCustomer,
                    appNexusContentUrl, "", index, adPublisherId
            )

    /**
     * The customer flag chooses the branch, and the tablet flag the tablet or phone format.
     */
    private fun addBottomAds(
            stage: MutableList<BaseModel>,
            isCustomer: Boolean,
            backfillLevel: String,
            isTablet: Boolean,
            appNexusContentUrl: String,
            adPublisherId: Int
    ) {
        val posIndexTwo = findInsertIndex(stage, 4)
        val searchIndexSix = 6
        // The +1 offsets the billboard inserted earlier at posIndexTwo. Example: with the fourth
        // rubric at 10 and the sixth at 16, the billboard goes in at 10, the sixth rubric shifts
        // to 17, and the bottom slot goes in at 17. With fewer than six rubrics this is size + 1,
        // which is the new end after the first insert.
        val posIndexFour = findInsertIndex(stage, searchIndexSix) + 1
        val billboard = buildAdSlot(backfillLevel, AdFormat.BILLBOARD, AdFormat.MREC, isTablet, isCustomer, appNexusContentUrl, posIndexTwo, adPublisherId)
        val bottomBillboard = buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF, AdFormat.MREC_BTF, isTablet, isCustomer, appNexusContentUrl, posIndexFour, adPublisherId)
        if (isCustomer) {
            if (countRubrics(stage) < 5) {
                // fewer than 5 rubrics: the second ad goes to the end
                stage.add(posIndexTwo, billboard)
                // stage.size is read after the billboard insert, so the slot is appended and its
                // index argument is its real position.
                stage.add(stage.size, buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF, AdFormat.MREC_BTF, isTablet, isCustomer, appNexusContentUrl, stage.size, adPublisherId))
            } else {
                // 5 or more rubrics: the second ad goes in front of the sixth rubric
                stage.add(posIndexTwo, billboard)
                stage.add(posIndexFour, bottomBillboard)
            }
        } else {

            // Counts are taken before any insert in these branches. Because 0..5 is tested first,
            // the next branch covers 6 to 8 rubrics.
            if (countRubrics(stage) in 0..5) {
                stage.add(posIndexTwo, billboard)
                stage.add(stage.size, buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF, AdFormat.MREC_BTF, isTablet, isCustomer, appNexusContentUrl, stage.size, adPublisherId))
                stage.add(stage.size, buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF_2, AdFormat.MREC_BTF_2, isTablet, isCustomer, appNexusContentUrl, stage.size, adPublisherId))
            } else if (countRubrics(stage) in 0..8) {
                stage.add(posIndexTwo, billboard)
                stage.add(posIndexFour, bottomBillboard)
                stage.add(stage.size, buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF_2, AdFormat.MREC_BTF_2, isTablet, isCustomer, appNexusContentUrl, stage.size, adPublisherId))
            } else {
                // 9 or more rubrics: the third ad goes in front of the tenth rubric
                stage.add(posIndexTwo, billboard)
                stage.add(posIndexFour, bottomBillboard)
                val searchIndexTen = 10
                // Searched after the two inserts, so this position needs no offset.
                val posIndexLastTwo = findInsertIndex(stage, searchIndexTen)
                stage.add(posIndexLastTwo, buildAdSlot(backfillLevel, AdFormat.BILLBOARD_BTF_2, AdFormat.MREC_BTF_2, isTablet, isCustomer, appNexusContentUrl, posIndexLastTwo, adPublisherId))
            }
        }
    }

    /**
     * Inserts the region's content right after the RegionSelectionView, grouped on tablets or as
     * teasers on phones. Does nothing if the region has no content or is not in items.
     */
    fun insertRegion(isTablet: Boolean, myRegion: RegionSelectionView, items: ObservableArrayList<BaseModel>) {
        if (myRegion.content().isEmpty()) return
        var index = items.indexOf(myRegion)
        if (index == -1) return

        // Building and inserting happen under the list's monitor, which is shared with any other
        // code that synchronizes on the same list.
        synchronized(items) {
            val rubricItems = if (isTablet) {
                RubricGrouper.groupRubricItems(myRegion)
            } else {
                buildRubricTeasers(myRegion)
            }
            items.addAll(++index, rubricItems)
        }
    }

    /**
     * A nameless rubric loses its own entry but keeps its content. A SocialItemMarker is tested
     * before ViewItem and gets only a placeholder; a ViewItem gets nothing. Any other rubric gets
     * RubricGrouper's groups followed by its placeholder.
     */
    private fun addRubricGroups(rubric: StageWithContent, resArray: MutableList<BaseModel>) {
        if (rubric.name().isEmpty()) {
            resArray.remove(rubric)
        }

        when (rubric) {
            is SocialItemMarker ->
                addPlaceholder(resArray, rubric)
            is ViewItem -> {}
            else -> {
                val items = RubricGrouper.groupRubricItems(rubric)
                resArray.addAll(items)
                addPlaceholder(resArray, rubric)
            }
        }
    }

    /**
     * Same steps as addRubricGroups, with buildRubricTeasers' phone layout in place of
     * RubricGrouper.
     */
    private fun addRubricItems(rubric: StageWithContent, resArray: MutableList<BaseModel>) {
        if (rubric.name().isEmpty()) {
            resArray.remove(rubric)
        }

        when (rubric) {
            is SocialItemMarker -> addPlaceholder(resArray, rubric)
            is ViewItem -> {}
            else -> {
                val items = buildRubricTeasers(rubric)
                resArray.addAll(items)
                addPlaceholder(resArray, rubric)
            }
        }
    }
}
