/*
 * Completes a favorite deletion when the confirmation dialog reports a click, asking
 * FavoritesFragment to delete the favorite held by the originating DeleteClickListener.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener deleteListener;
	
	DeleteConfirmListener(DeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any click routed to this listener deletes.
		this.deleteListener.adapter.fragment.deleteFavorite(
							this.deleteListener.favorite);
	}

}
