/*
 * Lists the plain files directly inside a directory whose names end in ".txt" and sends their
 * names to a Unity game object through UnityPlayer.UnitySendMessage, with the suffix stripped and
 * the names joined by commas. A missing or unreadable directory produces an empty message. The
 * numbered prints only trace progress to standard output.
 */
package com.test;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetFilesCount {
    /**

     * 获取目录文件列表

     * @param obj

     * @param method

     * @param whdir

     */

    public void GetDirectoryFileNames(Context PlayerActivity,String obj,String whdir,String method)
    {
        System.out.println("1");
        System.out.println(whdir);
        File tempFile=new File(whdir);
        System.out.println("2");
        System.out.println(tempFile);
        //在获取文件夹中所有文件信息中过滤得到文件列表
        File[] tempList=tempFile.listFiles();
        // listFiles returns null when whdir is missing, not a directory or unreadable: list nothing.
        if (tempList == null) {
            tempList = new File[0];
        }
        System.out.println("3");
        System.out.println("tempList.length : "+tempList.length);
        //创建一个List集用来存放获取到的文件信息
        List<String> lstFileNames = new ArrayList<>();



        String FileNames = "";
        System.out.println("4");
        // Subdirectories are skipped and the scan does not recurse; names keep the order listFiles
        // returns, which the code does not sort.
        for (int i = 0; i < tempList.length; i++)
        {
            //在循环中区分该文件是文件夹还是文件
            if(tempList[i].isFile())
            {
                System.out.println("文件："+tempList[i].getName());
                String file = tempList[i].getName();

                if (file.endsWith(".txt")) { //取得后缀名为.txt的文件
                    lstFileNames.add(file);
                    // Removes only the ".txt" suffix, so "a.txt.txt" becomes "a.txt".
                    file = file.substring(0, file.length() - ".txt".length());
                    FileNames += file+",";


                }
            }
        }
        //去掉最后分割字符



        if (FileNames.length() > 0) {
            // Drops the trailing comma, so "a.txt" and "b.txt" give "a,b"; with no matches the
            // string stays empty.
            FileNames = FileNames.substring(0,FileNames.length()-1);
        }

        System.out.println("5");
        System.out.println("文件数量："+lstFileNames.size());
        System.out.println("文件名："+FileNames);

        // The first argument names the receiving game object and the second its method; the
        // message is sent even when it is empty.
        UnityPlayer.UnitySendMessage(obj,method, FileNames);	//unity中接收名字的gameobject

        System.out.println("6");


    }
    public void Simple(){
        System.out.println("Simple Simple Simple");
    }


}
