// 代替 Mojito 的 OnLongTapCallback（net.mikaelzero.mojito.loader）：app 只接收它，不调用其成员。
package net.mikaelzero.mojito.loader;

public interface OnLongTapCallback {
}
