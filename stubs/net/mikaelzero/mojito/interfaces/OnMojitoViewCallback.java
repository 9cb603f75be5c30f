// 代替 Mojito 的 OnMojitoViewCallback（net.mikaelzero.mojito.interfaces）：app 只把它传给 ContentLoader.init，不调用其成员。
package net.mikaelzero.mojito.interfaces;

public interface OnMojitoViewCallback {
}
