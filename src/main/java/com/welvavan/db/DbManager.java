/*
 * Keeps the module's two database facades as lazily built singletons and registers the
 * table-creation callback with the application context. getGameInfoDb and getRingInfoDb are
 * synchronized on the class, so concurrent first calls create only one instance of each. Both
 * facades are initialised against the same framework database handle.
 */
package com.welvavan.db;

import com.welvavan.framework.AppContext;
import com.welvavan.framework.base.db.BaseDb;

public final class DbManager
{
  private static DbHelper gameInfoDb = null;
  
  private static RingInfoDb ringInfoDb = null;
  
  public static void registerCallback(String module)
  {
    AppContext.getInstance().registerDbSetupCallback(module, new DbTableCreator());
  }
  
  public static synchronized BaseDb getGameInfoDb()
  {
    if (gameInfoDb == null)
    {
      gameInfoDb = new DbHelper();
      // init finishes inside the synchronized block before the field is returned, so no caller
      // receives a helper that has not been initialised.
      gameInfoDb.init(com.welvavan.framework.DbManager.getDatabase());
    }
    return gameInfoDb;
  }
  
  /**
   * Same lazy single-instance rule for the ring database, also initialised from
   * the framework DbManager.getDatabase().
   */
  public static synchronized BaseDb getRingInfoDb()
  {
    if (ringInfoDb == null)
    {
      ringInfoDb = new RingInfoDb();
      ringInfoDb.init(com.welvavan.framework.DbManager.getDatabase());
    }
    return ringInfoDb;
  }
}
