package com.welvavan.request.profile;

import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Changes the logged-in user's profile: only what was set is sent, the rest stays as it is. The
 * data is the ProfileInfo under "user" as it is afterwards.
 */
public class ProfileEditRequest extends BaseRequest {

    private String avatar;
    private int gender;
    private long birthday;
    private List<String> photos;

    public ProfileEditRequest() {
        super(ApiUrls.userInfoUpdateUrl, true);
    }

    /**
     * The fid of an uploaded picture that becomes the avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 1 female, 2 male.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Epoch milliseconds of the birthday, from which the server keeps the age.
     */
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * The fids of the whole photo wall in its order; an empty list clears it.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        if (avatar != null)
            params.put("avatar", avatar);
        if (gender != 0)
            params.put("gender", String.valueOf(gender));
        if (birthday != 0)
            params.put("birthday", String.valueOf(birthday));
        if (photos != null) {
            StringBuilder fids = new StringBuilder();
            for (String fid : photos) {
                if (fids.length() > 0)
                    fids.append(',');
                fids.append(fid);
            }
            params.put("photos", fids.toString());
        }
    }

    @Override
    protected Object parse(JSONObject json) {
        return new ProfileInfo(json.optJSONObject("user"));
    }
}
