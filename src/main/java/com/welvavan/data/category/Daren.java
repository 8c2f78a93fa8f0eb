/*
 * Holds one ranked entry parsed from a JSON object: two long totals, a flag, a sequence number and
 * the nested "user" object wrapped as a UserBaseInfo. All values are read once in the constructor,
 * and every field except seq has a setter. The object travels by Java serialization, which also
 * serializes the UserBaseInfo field, so that class must be Serializable as well.
 */
package com.welvavan.data.category;

import com.welvavan.data.UserBaseInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class Daren implements Serializable
{
    private static final long serialVersionUID = 1754949163893278682L;

    private long lasttotal;
    private long weektotal;
    private boolean flag;
    private long seq;

	private UserBaseInfo daren;

    /**
     * json must be non-null because it is read without a check; missing keys give 0 or false
     * through the opt getters.
     */
    public Daren(JSONObject json)
    {
        lasttotal = json.optLong("lasttotal");
        weektotal = json.optLong("weektotal");
        flag = json.optBoolean("flag");
        seq = json.optLong("seq");
        daren = new UserBaseInfo(json.optJSONObject("user"));
    }

    public long getLasttotal()
    {
        return lasttotal;
    }

    public void setLasttotal(long lasttotal)
    {
        this.lasttotal = lasttotal;
    }

    public long getWeektotal()
    {
        return weektotal;
    }

    public void setWeektotal(long weektotal)
    {
        this.weektotal = weektotal;
    }

    public boolean isFlag()
    {
        return flag;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public UserBaseInfo getDaren()
    {
        return daren;
    }

    public void setDaren(UserBaseInfo daren)
    {
        this.daren = daren;
    }

    public long getSeq()
    {
        return seq;
    }
}
