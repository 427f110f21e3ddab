/*
 * Lists the ad formats, each with a format id, an inventory id, the allowed creative sizes and a
 * flag for fitting the screen width.
 */
package app.banner2

import java.util.ArrayList

/**
 * fitScreenWidth defaults to false, and only BANNER and SUPERBANNER set it to true.
 */
enum class AdFormat(val formatId: String, val inventoryId: String, val sizes: ArrayList<AdSize2>, val fitScreenWidth: Boolean = false) {
    BANNER(
        "banner",
        "banner",
        arrayListOf(
            AdSize2(320, 50),
            AdSize2(320, 75),
            AdSize2(320, 100),
            AdSize2(320, 160),
            AdSize2(300, 150)
        ),
        true
    ),
    MREC("mrec", "mrec", arrayListOf(AdSize2(300, 250), AdSize2(300, 300))),
    MREC_BTF("mrec_btf", "mrec_btf", arrayListOf(AdSize2(300, 250), AdSize2(300, 300))),
    /**
     * This shares the mrec_btf inventory id with MREC_BTF, so both look up the same inventory but
     * keep distinct format ids.
     */
    MREC_BTF_2("mrec_btf_2", "mrec_btf", arrayListOf(AdSize2(300, 250), AdSize2(300, 300))),
    UNDERSTITIAL("understitial","understitial", arrayListOf(AdSize2(320, 480))),
    SUPERBANNER("superbanner", "superbanner", arrayListOf(AdSize2(728, 90)), true),
    BILLBOARD("billboard", "billboard", arrayListOf(AdSize2(800, 250), AdSize2(970, 250))),
    BILLBOARD_BTF("billboard_btf", "billboard_btf", arrayListOf(AdSize2(800, 250), AdSize2(970, 250))),
    BILLBOARD_BTF_2(
        "billboard_btf_2",
        "billboard_btf_2",
        arrayListOf(AdSize2(800, 250), AdSize2(970, 250))
    ),
    /**
     * This reuses MREC's ids but allows only 658x370, and it is not in mrecFormats, so models with
     * it do not get displayAdInfo.
     */
    ATEASER_AD("mrec", "mrec", arrayListOf(AdSize2(658, 370))),
    ;
}
