// Stands in for material-dialogs (com.afollestad.materialdialogs), which no registry here serves:
// the button a callback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
	POSITIVE, NEUTRAL, NEGATIVE
}
