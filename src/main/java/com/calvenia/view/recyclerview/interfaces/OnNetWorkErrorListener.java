/*
 * Only a tap while the footer shows the error text calls it; refreshComplete ends the retry.
 */
package com.calvenia.view.recyclerview.interfaces;

/**
 * The retry of an LRecyclerView's network-error footer: reload() runs when the footer is tapped.
 */
public interface OnNetWorkErrorListener {
	void reload();
}
