/*
 * Plain holder for one video row from the media store. Its public fields stay at their defaults
 * until a loader fills them.
 */
package com.jl.sh1.circle.ui.video;

/**
 * 手机里的一个视频：路径、名称、时长（毫秒）、大小（字节）
 */
public class VideoItem {
	public String path;
	public String name;
	public long duration;
	public long size;
}
