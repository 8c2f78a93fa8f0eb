/*
 * Single-method hook handed an ORMLite ConnectionSource; DbManager.init requires one, and
 * DbCreateThread stores it.
 */
package com.welvavan.framework;

import com.j256.ormlite.support.ConnectionSource;

public interface DbSetupCallback  {

    void onCreateDb(ConnectionSource connectionSource);
}
