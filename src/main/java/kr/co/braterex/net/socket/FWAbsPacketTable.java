/*
 * Describes a fixed-width packet layout as a list of fields with absolute offsets. The fields are
 * added by the subclass's initResponseTableSchema, which both constructors call. Each add call
 * places the new field at fieldOffset and then advances fieldOffset and size, so fields must be
 * added in wire order. A table built from another table starts where that table ends.
 */
package kr.co.braterex.net.socket;

import java.util.ArrayList;

public abstract class FWAbsPacketTable {
	
	public ArrayList<FWPacketField> fields;
	public FWAbsPacketTable parent;
	public int offset;
	public int fieldOffset;
	public int size;
	
	public FWAbsPacketTable()
	{
		fields = new ArrayList<FWPacketField>();
		parent = null;
		offset = 0;
		fieldOffset = 0;
		// Runs inside the constructor, so the subclass's own field initializers have not run yet
		// when the schema is built.
		initResponseTableSchema();
	}
	
	public FWAbsPacketTable(FWAbsPacketTable table)
	{
		fields = new ArrayList<FWPacketField>();
		parent = table;
		// Uses the parent's size at this moment, so fields added to the parent later do not shift
		// this table.
		offset = table.offset + table.size;
		fieldOffset = offset;
		initResponseTableSchema();
	}
	
	public void addField(int fieldSize)
	{
		FWPacketField field = new FWPacketField();
		field.type = FWPacketField.FT_NONE;
		field.size = fieldSize;
		field.offset = fieldOffset;
		
		fieldOffset = field.offset + field.size;
		size += field.size;
		fields.add(field);
	}
	
	public void addFieldWithType(int type, int fieldSize)
	{
		FWPacketField field = new FWPacketField();
		field.type = type;
		field.size = fieldSize;
		field.offset = fieldOffset;		
		fieldOffset = field.offset + field.size;	
		size += field.size;
		fields.add(field);
	}
	
	public void addSubTable(FWAbsPacketTable subTable)
	{
		FWPacketSubTableField field = new FWPacketSubTableField();
		field.type = FWPacketField.FT_SUBTABLE;
		field.size = subTable.size;
		field.table = subTable;
		field.offset = fieldOffset;
		
		fieldOffset = field.offset + field.size;
		size += field.size;
		fields.add(field);
	}
	
	/**
	 * fieldOffset steps over only the count field, but size grows by the whole sub-table: a
	 * countSize of 2 and a 10-byte sub-table move fieldOffset by 2 and size by 10.
	 */
	public void addSubTableWithCount(FWAbsPacketTable subTable, int countSize)
	{
		FWPacketSubTableField field = new FWPacketSubTableField();
		field.type = FWPacketField.FT_SUBTABLEWITHCOUNT;
		field.size = countSize;
		field.table = subTable;
		field.offset = fieldOffset;
		
		fieldOffset = field.offset + field.size;
		size += subTable.size;		
		fields.add(field);
	}
	
	public FWPacketField getField(int fieldIndex)
	{
		return fields.get(fieldIndex);
	}
	
	public int getFieldCount()
	{
		return fields.size();
	}
	
	public ArrayList<FWPacketField> getFields()
	{
		return fields;
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	public FWAbsPacketTable getParent()
	{
		return parent;
	}
	
	public int getSize()
	{
		return size;
	}
	
	protected abstract void initResponseTableSchema();
}
