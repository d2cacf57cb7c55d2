/*
 * Butter Knife binder for XunFeiSearchActivity. bind looks up four views by id in source, casts
 * each to its field's type and stores it on target. unbind sets the same four fields back to null,
 * so the activity stops holding the views.
 */
package com.torvarel.yaoyi.xunfei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.appbase.views.SineWave;
import com.torvarel.yaoyi.R;

public class XunFeiSearchActivity$$ViewBinder<T extends com.torvarel.yaoyi.xunfei.XunFeiSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, and Butter Knife puts it in the error it
    // raises when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.press_voice, "field 'imageXunFeiVoice'");
    target.imageXunFeiVoice = finder.castView(view, R.id.press_voice, "field 'imageXunFeiVoice'");
    view = finder.findRequiredView(source, R.id.recognise_result, "field 'voiceRecogniseResult'");
    target.voiceRecogniseResult = finder.castView(view, R.id.recognise_result, "field 'voiceRecogniseResult'");
    view = finder.findRequiredView(source, R.id.voice_wave, "field 'mSineWave'");
    target.mSineWave = finder.castView(view, R.id.voice_wave, "field 'mSineWave'");
    view = finder.findRequiredView(source, R.id.recognise_tip, "field 'voiceRecogniseTip'");
    target.voiceRecogniseTip = finder.castView(view, R.id.recognise_tip, "field 'voiceRecogniseTip'");
  }

  @Override public void unbind(T target) {
    target.imageXunFeiVoice = null;
    target.voiceRecogniseResult = null;
    target.mSineWave = null;
    target.voiceRecogniseTip = null;
  }
}
