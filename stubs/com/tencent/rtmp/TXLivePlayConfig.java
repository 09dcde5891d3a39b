// Stand-in for the Tencent live/video player SDK (a renderer, not rebuilt here): the live player's settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
