// Stand-in for RongCloud IMKit's RealTimeLocationMessageProvider (chat service): the message template
// that RongIM.registerMessageTemplate takes; the stand-in draws no messages.
package io.rong.imkit.widget.provider;

public class RealTimeLocationMessageProvider {
}
