package com.welvavan.data;

/**
 * The download manager's badge figures: the first count is the downloads still running, the
 * second the finished ones.
 */
public class DownloadCount
{
    private int firstCount;
    private int secondCount;

    public DownloadCount(int firstCount, int secondCount)
    {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    public int getFirstCount()
    {
        return firstCount;
    }

    public void setFirstCount(int firstCount)
    {
        this.firstCount = firstCount;
    }

    public int getSecondCount()
    {
        return secondCount;
    }

    public void setSecondCount(int secondCount)
    {
        this.secondCount = secondCount;
    }

    /**
     * Both figures together.
     */
    public int getCount()
    {
        return firstCount + secondCount;
    }
}
