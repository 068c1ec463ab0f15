// Stand-in for com.bilibili.magicasakura.widgets.Tintable (MagicaSakura, not served by a registry):
// a view or screen that applies its colours again when the skin changes.
package com.bilibili.magicasakura.widgets;

public interface Tintable {
    void tint();
}
