/*
 * Declares no members; presenters receive it through setIBaseView.
 */
package com.torvarel.appbase.presenter;

public interface IBaseView {
}
