/*
 * Byte widths of the fields in a fax packet's common header (size, error code, message type, next
 * data) and its internal control header. Only widths are defined here, not offsets or field
 * values.
 */
package com.lanverio.framework.fax;

public interface FaxPacketDefs {

	//////////////////////// 공통헤드 ////////////////////////
	public static final int Size_SIZE               =  4,
	                        ErrorCode_SIZE          =  4,
	                        MessageType_SIZE        =  5,
	                        NextData_SIZE           = 20,
	//////////////////////// 내부 Control 헤더      ////////////////////////
                            SequenceNumber_SIZE     =  4,
                            Time_SIZE               = 12,
	                        Index_SIZE              = 20,
	                        SystemID_SIZE           =  5,
                            SourceProcessID_SIZE    =  5,
                            DestProcessID_SIZE      =  5,
                            PacketType_SIZE			=  5;
}
