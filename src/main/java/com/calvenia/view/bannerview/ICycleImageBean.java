/*
 * Banner models implement only this one getter.
 */
package com.calvenia.view.bannerview;

/**
 * What a banner page shows: CycleImageAdapter loads the picture at getPicUrl().
 */
public interface ICycleImageBean {
	String getPicUrl();
}
