/*
 * Value holder for one tile: bitmap index type plus pixel position.
 */
package com.raltato.ddp;

public class Tile
{
	public int type; //type of tile
	public int x, y;
	Tile(int type, int x, int y)
	{
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
