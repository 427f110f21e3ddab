// Stand-in for the Amazon ads SDK's DTBAdResponse: a bid answer (none come here).
package com.amazon.device.ads;

public class DTBAdResponse {
}
