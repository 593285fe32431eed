/*
 * Shows five random exam candidates and recruits the one the player picks. loadCandidates fills
 * parallel arrays indexed by gallery position and sets the adapter. A tap stores selectedIndex and
 * opens showConfirm, whose OK button calls recruit. recruit inserts the chosen candidate into the
 * person table, sets the fuqi marker that hides the exam button, asks ExamMenuView to rebuild, and
 * rolls new candidates.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import java.util.Random;

import common.GameDatabase;
import common.GameState;

public class RecruitGallery extends Gallery {
    Context context;
    GameDatabase dbHelper = new GameDatabase();
    Random random = new Random();
    SQLiteDatabase db;

    /**
     * Parallel arrays of length 5; entry i of each describes the candidate shown at gallery
     * position i.
     */
    int[] imageIds;
    String[] names;
    int[] powers;
    int[] wisdoms;
    int[] lives;
    String[] descriptions;
    int[] skillIds;
    int[] armyTypes;

    /**
     * Set by CandidateItemClickListener before showConfirm opens, and read by recruit as the index
     * into every array.
     */
    int selectedIndex;

    public RecruitGallery(Context context) {
        super(context);
        this.context = context;

        setOnItemClickListener(new CandidateItemClickListener(this));
    }

    /**
     * Same popup pattern as ExamMenuView.showDialog, but OK recruits and cancel only closes. It
     * returns true straight away without waiting for the player.
     */
    public Boolean showConfirm(String msg, String okText, String cancelText, AlertDialog.Builder aDialog) {
        MessageDialog am = new MessageDialog(context);
        am.setContent(2, msg, okText, cancelText);

        PopupWindow pw = new PopupWindow(am, GameState.screenWidth, GameState.screenHeight, true);
        pw.setAnimationStyle(android.R.anim.fade_in);
        pw.showAtLocation(am, Gravity.CENTER, 0, 0);

        am.okButton.setOnClickListener(new RecruitConfirmClickListener(this, pw));
        am.cancelButton.setOnClickListener(new RecruitCancelClickListener(this, pw));

        return true;
    }

    void recruit() {
        // Takes the value queryInt returns for the ordered id query and subtracts 10 to get the
        // new person's id; for example 1 becomes -9.
        int personId = dbHelper.queryInt("select id from person order by id") - 10;

        db = dbHelper.openDatabase();

        // Copies the chosen stats into both the current and base columns. Both skills start at 10
        // and zhongcheng at 80, status comes from GameState.checkKey() and diqu is 'huangcheng'.
        db.execSQL("insert into person(id,name,wisdom,base_wisdom,power,base_power,status,diqu,image_id,sword_skill,army_skill,life,base_life,skill_id,sword_jingyan,army_jingyan,zhongcheng,gongxin,juewei,chuanshuo,child,army_type) "
                + "values(" + personId + ",'" + names[selectedIndex] + "'," + wisdoms[selectedIndex] + "," + wisdoms[selectedIndex] + "," + powers[selectedIndex] + "," + powers[selectedIndex] + ","
                + GameState.checkKey() + "," + "'huangcheng'" + "," + imageIds[selectedIndex] + "," + "10" + ",10"
                + "," + lives[selectedIndex] + "," + lives[selectedIndex] + "," + skillIds[selectedIndex] + ",0,0,80,0,0,0,0," + armyTypes[selectedIndex] + ")");

        // The statement, prefixed by GameState.getText(-8), sets ck from the stats; for example
        // wisdom 5000, power 7000 and life 4000 give 6+6+4+4+7+7 = 34.
        db.execSQL(GameState.getText(-8) + "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");

        // Writes the 99 marker that ExamMenuView.initViews checks, so the exam button no longer
        // appears after this recruit.
        db.execSQL("update fuqi set sword_skill=99 where id=6");
        db.close();

        // Makes ExamMenuView run initViews on its next layout, so the marker above takes effect.
        GameState.initViewsPending = true;

        // keep the name before the candidates are regenerated
        String recruitedName = names[selectedIndex];

        loadCandidates();

        GameState.showMessage("已经录取了" + recruitedName, "确定", new AlertDialog.Builder(context), context);
    }

    public void loadCandidates() {
        imageIds = new int[5];
        names = new String[5];
        powers = new int[5];
        wisdoms = new int[5];
        lives = new int[5];
        descriptions = new String[5];
        skillIds = new int[5];
        armyTypes = new int[5];

        // Each candidate gets three stats from 3000 to 14999, because nextInt(12000) gives 0 to
        // 11999.
        for (int i = 0; i < imageIds.length; i++) {
            int l = random.nextInt(12000) + 3000;
            int w = random.nextInt(12000) + 3000;
            int b = random.nextInt(12000) + 3000;
            // s is a skill id from 1 to 4 and k is an army type from 5 to 7; both names are read
            // from the skill table.
            int s = random.nextInt(4) + 1;
            int k = random.nextInt(3) + 5;
            String skill = dbHelper.queryText("select name from skill where id=" + s);
            String army = dbHelper.queryText("select name from skill where id=" + k);
            // Candidate names are "考生" plus a number from 100 to 999, so two candidates can share
            // a name.
            String s2 = "考生" + (random.nextInt(900) + 100);

            descriptions[i] = s2 + " - " + skill + "10 " + army + "10" + "\n" + "智" + w + " " + "武" + b + " " + "体力" + l;

            names[i] = s2;
            powers[i] = b;
            wisdoms[i] = w;
            lives[i] = l;
            skillIds[i] = s;
            armyTypes[i] = k;
            // Image ids run from 136 to 165.
            imageIds[i] = 136 + random.nextInt(30);
        }

        // A new adapter is set so the gallery shows the arrays just filled.
        setAdapter(new GridImageAdapter(this, context));
    }
}
