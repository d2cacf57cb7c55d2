/*
 * Builds a three-level province, city and district tree from the bundled area.json asset and keeps
 * it in one lazily created shared instance. loadAllData reads the asset on a new thread and walks
 * the flat list once. Index i of the provinces matches cityList[i] and districtList[i], and inside
 * those, district group j matches city j. Callers read the lists after isLoadDataOK turns true or
 * the listener fires. queryCurrentProvince works separately: it rereads the asset and saves a
 * province name for one code.
 */
package com.torvarel.yaoyi.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.model.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AreaCodeManager {
    private final String TAG = getClass().getSimpleName();
    private static AreaCodeManager INSTANCE;
    /**
     * provincesBase keeps every province. citiesBase and districtsBase only buffer the current
     * province's cities and the current city's districts until they are flushed into the nested
     * lists.
     */
    private ArrayList<Area> provincesBase = new ArrayList<>();
    private ArrayList<Area> citiesBase = new ArrayList<>();
    private ArrayList<Area> districtsBase = new ArrayList<>();
    private ArrayList<ArrayList<Area>> cityList = new ArrayList<>();
    /**
     * Collects the finished district groups of the current province before they move into
     * districtList as one entry.
     */
    private ArrayList<ArrayList<Area>> districts = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Area>>> districtList = new ArrayList<>();
    /**
     * Set false by clear() at the start of a load and true only after the whole tree, including
     * the last province, is built.
     */
    private boolean isLoadOK;

    /**
     * Created on the first call and returned on every later call.
     */
    public static AreaCodeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AreaCodeManager();
        }
        return INSTANCE;
    }

    public boolean isLoadDataOK() {
        return isLoadOK;
    }

    public interface OnDataLoadListener {
        void onDataLoadFinish();
    }

    /**
     * With a null context this only logs. The listener runs on the worker thread, not on the
     * caller's thread.
     */
    public void loadAllData(final Context context,final OnDataLoadListener onDataLoadListener) {
        if (context!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Empties the lists so a second load rebuilds the tree instead of appending to
                    // it.
                    clear();
                    long begin = System.currentTimeMillis();
                    Log.d(TAG,"begin " + begin);
                    String jsonStr = getAssetsJson(context,"area.json");
                    List<Area> allArea = new Gson().fromJson(jsonStr,new TypeToken<List<Area>>(){}.getType());

                    // Relies on file order: each province is followed by its cities, and each city
                    // by its districts. The first entry must have getP() of 0, otherwise
                    // provincesBase is still empty at the lookup below and get(-1) throws.
                    for (int i=0;i<allArea.size();i++) {
                        Area area = allArea.get(i);
                        if (area.getP() == 0) {
                            // A new province flushes the previous province's last district group
                            // and its city list. Index 0 is skipped because nothing has been
                            // collected yet.
                            if (i != 0) {
                                saveDistricts2List();
                                saveCities2List();
                            }
                            provincesBase.add(area);
                        } else {
                            // Trace: a province with getC() 10, followed by entries with getP()
                            // 10, 1001, 1001, 10. The first 10 becomes a city. The two 1001
                            // entries buffer as districts. The second 10 flushes them as group 0
                            // of the first city and becomes the next city.
                            if (area.getP() == provincesBase.get(provincesBase.size() - 1).getC()) {
                                saveDistrict2Districts();
                                citiesBase.add(area);
                            } else {
                                districtsBase.add(area);
                            }
                        }
                    }
                    // Flushes the final province, since no later province triggers it.
                    saveDistricts2List();
                    saveCities2List();
                    isLoadOK = true;
                    if (onDataLoadListener != null) {
                        onDataLoadListener.onDataLoadFinish();
                    }
                    Log.d(TAG,"provinces size = " + provincesBase.size());
                    Log.d(TAG,"cities size = " + citiesBase.size());
                    Log.d(TAG,"district size = " + districtsBase.size());
                    Log.d(TAG,"cost time " + (System.currentTimeMillis() - begin) + " ms");
                }
            }).start();
        }else {
            L.e(TAG,"AreaCodeManager -> context is null");
        }
    }

    /**
     * Every entry whose getC() equals areaCode saves the text of getF() before its first space, or
     * all of it when there is no space. With several matches the last save wins; with none,
     * nothing is saved.
     */
    public static void queryCurrentProvince(final Context context,final int areaCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long begin = System.currentTimeMillis();
                String jsonStr = getAssetsJson(context,"area.json");
                List<Area> allArea = new Gson().fromJson(jsonStr,new TypeToken<List<Area>>(){}.getType());

                for (int i=0;i<allArea.size();i++){
                    Area area = allArea.get(i);
                    if (area.getC() == areaCode){
                        String provinceStr = area.getF();
                        if (provinceStr.contains(" ")){
                            String[] provinceArray = provinceStr.split(" ");
                            String province = provinceArray[0];
                            AppUtil.saveProvince(province);
                        }else{
                            AppUtil.saveProvince(provinceStr);
                        }
                    }
                }
            }
        }).start();
    }

    private void clear() {
        isLoadOK = false;
        provincesBase.clear();
        citiesBase.clear();
        districtsBase.clear();
        cityList.clear();
        districtList.clear();
    }

    /**
     * Must run before saveCities2List. The group flush tests citiesBase, so clearing the cities
     * first would drop the empty district group of a final city that has no districts.
     */
    private void saveDistricts2List() {
        saveDistrict2Districts();
        ArrayList<ArrayList<Area>> lastDistricts = new ArrayList<>();
        // A copy is stored so that clearing the buffer afterwards leaves the saved group intact.
        // saveDistrict2Districts and saveCities2List do the same.
        lastDistricts.addAll(districts);
        districtList.add(lastDistricts);
        districts.clear();
    }

    /**
     * An entry is added for each finished city, even when it has no districts, so district group j
     * matches city j.
     */
    private void saveDistrict2Districts() {
        // False only before the first city of a province, when there is nothing to flush.
        if (!citiesBase.isEmpty() || !districtsBase.isEmpty()) {
            ArrayList<Area> lastDistrict = new ArrayList<>();
            lastDistrict.addAll(districtsBase);
            districts.add(lastDistrict);
            districtsBase.clear();
        }
    }

    private void saveCities2List() {
        ArrayList<Area> lastCities = new ArrayList<>();
        lastCities.addAll(citiesBase);
        cityList.add(lastCities);
        citiesBase.clear();
    }

    /**
     * Returns the live list, which loadAllData clears and refills on its own thread.
     */
    public ArrayList<Area> getProvinces() {
        return provincesBase;
    }

    public ArrayList<ArrayList<Area>> getCityList() {
        return cityList;
    }

    public ArrayList<ArrayList<ArrayList<Area>>> getDistrictList() {
        return districtList;
    }

    /**
     * Lines are joined without separators and decoded with the platform default charset. On
     * IOException the stack trace is printed and whatever was read so far is returned. The reader
     * is closed whenever it was opened.
     */
    public static String getAssetsJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }



}
