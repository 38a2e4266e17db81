package com.quanoto.acconnect.application.reminders;

import java.io.Serializable;

/**
 * Basic reminder interface, supporting serializable
 */
public interface Reminder extends Serializable {

}
