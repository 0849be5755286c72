package com.obdeto.puzzle.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Loads one level grid from Levels.txt in the assets.
 */
public class Map {
	private int[][] currentMap;
	private int[][] readMap(Context activity,int from,int to){
		// Indexed [col][row]: 10 lines of up to 8 cells. Any cell not read stays 0.
		int[][] map = new int[10][8];
		try {
			BufferedReader in =new BufferedReader(new InputStreamReader(activity.getAssets().open("Levels.txt"))) ;
			// For level 2, from is 151, so 150 characters are skipped and to-from+1 gives 75 more to
			// read.
			in.skip(from-1);
			int flag=1;
			int sign=0;
			int col=0;
			int row=0;
			for (int i = 0; i <= to-from; i++) {
				int j = in.read();
				if(j==-1) break;
				if(row==8){
					row=0;
					col++;
				}
				// Every character read must be a digit, or NumberFormatException is thrown and not
				// caught here.
				map[col][row]=Integer.parseInt(""+(char)j);
				// rows alternate between 8 and 7 cells; a 7-cell row leaves its last slot empty
				if(flag%8==0&&sign==0){
					System.out.println();
					flag=0;
					sign=1;
				}else if(flag%7==0&&sign==1){
					System.out.println();
					flag=0;
					sign=0;
					row++;
				}
				flag++;
				row++;
			}
			in.close();
			return map;

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		// On an I/O error the grid is returned as far as it was filled.
		return map;
	}
	
	public int[][] loadLevel(int pLevel,Context pcontext){
		// each level occupies a block of 75 characters in Levels.txt
		pLevel*=75;
		currentMap=readMap(pcontext, pLevel+1, pLevel+75);
		return currentMap;
	}
	
	public int[][] getCurrentMap(){
		return this.currentMap;
	}
}
