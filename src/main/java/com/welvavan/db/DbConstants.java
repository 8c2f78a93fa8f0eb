/*
 * Maps the game-info table enum constant to its SQL table name, which getName() returns.
 */
package com.welvavan.db;

public final class DbConstants
{
  public enum GameInfoDbTable
  {
    Download("download_list");

    private String name;

    private GameInfoDbTable(String name)
    {
      this.name = name;
    }

    public final String getName()
    {
      return this.name;
    }
  }
}
