// Stand-in for rampo UpdateChecker's Notice: how an update would be announced.
package com.rampo.updatechecker.notice;

public enum Notice {
    NOTIFICATION, DIALOG
}
