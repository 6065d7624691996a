// Stand-in for the Aliyun player SDK, which no registry serves: the kinds of info event the app
// reads.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition, SwitchToSoftwareVideoDecoder }
