/*
 * Stand-in for the support SDK's FAQ section (the SDK's 7.x generation is not served): its publish
 * id, title and the publish ids of its questions, parcelable so that screens can pass sections in
 * their arguments.
 */
package com.helpshift.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Section implements Parcelable {
    public final String publishId;
    public final String title;
    public final ArrayList<String> questionMetas;

    public Section(String publishId, String title, ArrayList<String> questionMetas) {
        this.publishId = publishId;
        this.title = title;
        this.questionMetas = questionMetas;
    }

    protected Section(Parcel in) {
        publishId = in.readString();
        title = in.readString();
        questionMetas = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publishId);
        dest.writeString(title);
        dest.writeStringList(questionMetas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
