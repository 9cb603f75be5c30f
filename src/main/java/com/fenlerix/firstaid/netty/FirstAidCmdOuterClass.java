package com.fenlerix.firstaid.netty;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FirstAidCmdOuterClass {

    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_FirstAidCmd_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_FirstAidCmd_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    // Builds the file descriptor from the serialized FirstAidCmd.proto definition.
    static {
        String[] descriptorData = {"\n\u0011FirstAidCmd.proto\"\u00dc\u0003\n\u000bFirstAidCmd\u0012\u000f\n\u0007msgType\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007msgCode\u0018\u0002 \u0001(\u0005\u0012\u0011\n\ttimeStamp\u0018\u0003 \u0001(\u0005\u0012\u000f\n\u0007devCode\u0018\u0005 \u0001(\t\u0012\u0011\n\tsecretKey\u0018\u0006 \u0001(\t\u0012\u0013\n\u000bimeiVersion\u0018\b \u0001(\t\u0012\u0013\n\u000bframeNumber\u0018\t \u0001(\r\u0012\u0012\n\ntotalFrame\u0018\n \u0001(\r\u0012\u0010\n\bfirmSize\u0018\u000b \u0001(\u0003\u0012\u0015\n\rfirmDataBytes\u0018\f \u0001(\f\u0012\u0010\n\berrorMsg\u0018\r \u0001(\t\u0012\u0015\n\rcustomizeType\u0018\u000e \u0001(\u0005\u0012\r\n\u0005spare\u0018\u000f \u0001(\u0002\u0012\u0010\n\blockport\u0018\u0010 \u0001(\u0005\u0012\u0012\n\nlockstatus\u0018\u0011 \u0001(\t\u0012\u000e\n\u0006IDcard\u0018\u0012 \u0001(\t\u0012\u0011\n\tstartimes\u0018\u0013 \u0001(\u0005\u0012\u0010\n\bendtimes\u0018\u0014 \u0001(\u0005\u0012\u000f\n\u0007lockID1\u0018\u0015 \u0001(\t\u0012\u000f\n\u0007lockID2\u0018\u0016 \u0001(\t\u0012\u000f\n\u0007lockID3\u0018\u0017 \u0001(\t\u0012\u000f\n\u0007lockID4\u0018\u0018 \u0001(\t\u0012\u000f\n\u0007lockID5\u0018\u0019 \u0001(\t\u0012\u000f\n\u0007lockID6\u0018\u001a \u0001(\t\u0012\u0014\n\flockErroCode\u0018\u001b \u0001(\u0005B\u0002H\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[0], assigner);
        internal_static_FirstAidCmd_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_FirstAidCmd_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_FirstAidCmd_descriptor,
                new String[]{"MsgType", "MsgCode", "TimeStamp", "DevCode", "SecretKey", "ImeiVersion",
                        "FrameNumber", "TotalFrame", "FirmSize", "FirmDataBytes", "ErrorMsg", "CustomizeType",
                        "Spare", "Lockport", "Lockstatus", "IDcard", "Startimes", "Endtimes", "LockID1",
                        "LockID2", "LockID3", "LockID4", "LockID5", "LockID6", "LockErroCode"});
    }

    private FirstAidCmdOuterClass() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code FirstAidCmd}
     */
    public static final class FirstAidCmd extends
            com.google.protobuf.GeneratedMessageV3 implements
            FirstAidCmdOrBuilder {
        public static final int MSGTYPE_FIELD_NUMBER = 1;
        public static final int MSGCODE_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        public static final int DEVCODE_FIELD_NUMBER = 5;
        public static final int SECRETKEY_FIELD_NUMBER = 6;
        public static final int IMEIVERSION_FIELD_NUMBER = 8;
        public static final int FRAMENUMBER_FIELD_NUMBER = 9;
        public static final int TOTALFRAME_FIELD_NUMBER = 10;
        public static final int FIRMSIZE_FIELD_NUMBER = 11;
        public static final int FIRMDATABYTES_FIELD_NUMBER = 12;
        public static final int ERRORMSG_FIELD_NUMBER = 13;
        public static final int CUSTOMIZETYPE_FIELD_NUMBER = 14;
        public static final int SPARE_FIELD_NUMBER = 15;
        public static final int LOCKPORT_FIELD_NUMBER = 16;
        public static final int LOCKSTATUS_FIELD_NUMBER = 17;
        public static final int IDCARD_FIELD_NUMBER = 18;
        public static final int STARTIMES_FIELD_NUMBER = 19;
        public static final int ENDTIMES_FIELD_NUMBER = 20;
        public static final int LOCKID1_FIELD_NUMBER = 21;
        public static final int LOCKID2_FIELD_NUMBER = 22;
        public static final int LOCKID3_FIELD_NUMBER = 23;
        public static final int LOCKID4_FIELD_NUMBER = 24;
        public static final int LOCKID5_FIELD_NUMBER = 25;
        public static final int LOCKID6_FIELD_NUMBER = 26;
        public static final int LOCKERROCODE_FIELD_NUMBER = 27;
        private static final long serialVersionUID = 0L;
        private static final FirstAidCmd DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new FirstAidCmd();
        }

        private static final com.google.protobuf.Parser<FirstAidCmd>
                PARSER = new com.google.protobuf.AbstractParser<FirstAidCmd>() {
            @Override
            public FirstAidCmd parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new FirstAidCmd(input, extensionRegistry);
            }
        };
        private int msgType_;

        private FirstAidCmd(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private int msgCode_;

        private FirstAidCmd() {
            devCode_ = "";
            secretKey_ = "";
            imeiVersion_ = "";
            firmDataBytes_ = com.google.protobuf.ByteString.EMPTY;
            errorMsg_ = "";
            lockstatus_ = "";
            iDcard_ = "";
            lockID1_ = "";
            lockID2_ = "";
            lockID3_ = "";
            lockID4_ = "";
            lockID5_ = "";
            lockID6_ = "";
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private int timeStamp_;
        private volatile Object devCode_;
        private volatile Object secretKey_;

        // Reads tagged fields until the end of input or an unparseable tag.
        private FirstAidCmd(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {

                            msgType_ = input.readInt32();
                            break;
                        }
                        case 16: {

                            msgCode_ = input.readInt32();
                            break;
                        }
                        case 24: {

                            timeStamp_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            devCode_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            secretKey_ = s;
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            imeiVersion_ = s;
                            break;
                        }
                        case 72: {

                            frameNumber_ = input.readUInt32();
                            break;
                        }
                        case 80: {

                            totalFrame_ = input.readUInt32();
                            break;
                        }
                        case 88: {

                            firmSize_ = input.readInt64();
                            break;
                        }
                        case 98: {

                            firmDataBytes_ = input.readBytes();
                            break;
                        }
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            errorMsg_ = s;
                            break;
                        }
                        case 112: {

                            customizeType_ = input.readInt32();
                            break;
                        }
                        case 125: {

                            spare_ = input.readFloat();
                            break;
                        }
                        case 128: {

                            lockport_ = input.readInt32();
                            break;
                        }
                        case 138: {
                            String s = input.readStringRequireUtf8();

                            lockstatus_ = s;
                            break;
                        }
                        case 146: {
                            String s = input.readStringRequireUtf8();

                            iDcard_ = s;
                            break;
                        }
                        case 152: {

                            startimes_ = input.readInt32();
                            break;
                        }
                        case 160: {

                            endtimes_ = input.readInt32();
                            break;
                        }
                        case 170: {
                            String s = input.readStringRequireUtf8();

                            lockID1_ = s;
                            break;
                        }
                        case 178: {
                            String s = input.readStringRequireUtf8();

                            lockID2_ = s;
                            break;
                        }
                        case 186: {
                            String s = input.readStringRequireUtf8();

                            lockID3_ = s;
                            break;
                        }
                        case 194: {
                            String s = input.readStringRequireUtf8();

                            lockID4_ = s;
                            break;
                        }
                        case 202: {
                            String s = input.readStringRequireUtf8();

                            lockID5_ = s;
                            break;
                        }
                        case 210: {
                            String s = input.readStringRequireUtf8();

                            lockID6_ = s;
                            break;
                        }
                        case 216: {

                            lockErroCode_ = input.readInt32();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return FirstAidCmdOuterClass.internal_static_FirstAidCmd_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return FirstAidCmdOuterClass.internal_static_FirstAidCmd_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FirstAidCmd.class, Builder.class);
        }

        public int getMsgType() {
            return msgType_;
        }

        public int getMsgCode() {
            return msgCode_;
        }

        public int getTimeStamp() {
            return timeStamp_;
        }

        public String getDevCode() {
            Object ref = devCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                devCode_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getDevCodeBytes() {
            Object ref = devCode_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                devCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public String getSecretKey() {
            Object ref = secretKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                secretKey_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getSecretKeyBytes() {
            Object ref = secretKey_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                secretKey_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object imeiVersion_;

        public String getImeiVersion() {
            Object ref = imeiVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                imeiVersion_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getImeiVersionBytes() {
            Object ref = imeiVersion_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                imeiVersion_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int frameNumber_;

        public int getFrameNumber() {
            return frameNumber_;
        }

        private int totalFrame_;

        public int getTotalFrame() {
            return totalFrame_;
        }

        private long firmSize_;

        public long getFirmSize() {
            return firmSize_;
        }

        private com.google.protobuf.ByteString firmDataBytes_;

        public com.google.protobuf.ByteString getFirmDataBytes() {
            return firmDataBytes_;
        }

        private volatile Object errorMsg_;

        public String getErrorMsg() {
            Object ref = errorMsg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                errorMsg_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getErrorMsgBytes() {
            Object ref = errorMsg_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                errorMsg_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int customizeType_;

        public int getCustomizeType() {
            return customizeType_;
        }

        public float getSpare() {
            return spare_;
        }

        private float spare_;

        public int getLockport() {
            return lockport_;
        }

        private int lockport_;

        @Override
        public String getLockstatus() {
            Object ref = lockstatus_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockstatus_ = s;
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getLockstatusBytes() {
            Object ref = lockstatus_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockstatus_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object lockstatus_;

        @Override
        public String getIDcard() {
            Object ref = iDcard_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                iDcard_ = s;
                return s;
            }
        }

        private volatile Object iDcard_;

        public com.google.protobuf.ByteString
        getIDcardBytes() {
            Object ref = iDcard_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                iDcard_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int startimes_;

        @Override
        public int getStartimes() {
            return startimes_;
        }

        @Override
        public int getEndtimes() {
            return endtimes_;
        }

        private int endtimes_;

        @Override
        public String getLockID1() {
            Object ref = lockID1_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID1_ = s;
                return s;
            }
        }

        private volatile Object lockID1_;

        @Override
        public com.google.protobuf.ByteString
        getLockID1Bytes() {
            Object ref = lockID1_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID1_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getLockID2() {
            Object ref = lockID2_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID2_ = s;
                return s;
            }
        }

        private volatile Object lockID2_;

        @Override
        public com.google.protobuf.ByteString
        getLockID2Bytes() {
            Object ref = lockID2_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID2_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getLockID3() {
            Object ref = lockID3_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID3_ = s;
                return s;
            }
        }

        private volatile Object lockID3_;

        @Override
        public com.google.protobuf.ByteString
        getLockID3Bytes() {
            Object ref = lockID3_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID3_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getLockID4() {
            Object ref = lockID4_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID4_ = s;
                return s;
            }
        }

        private volatile Object lockID4_;

        @Override
        public com.google.protobuf.ByteString
        getLockID4Bytes() {
            Object ref = lockID4_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID4_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getLockID5() {
            Object ref = lockID5_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID5_ = s;
                return s;
            }
        }

        private volatile Object lockID5_;

        @Override
        public com.google.protobuf.ByteString
        getLockID5Bytes() {
            Object ref = lockID5_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID5_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getLockID6() {
            Object ref = lockID6_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                lockID6_ = s;
                return s;
            }
        }

        private volatile Object lockID6_;

        @Override
        public com.google.protobuf.ByteString
        getLockID6Bytes() {
            Object ref = lockID6_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                lockID6_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public int getLockErroCode() {
            return lockErroCode_;
        }

        private int lockErroCode_;

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (msgType_ != 0) {
                output.writeInt32(1, msgType_);
            }
            if (msgCode_ != 0) {
                output.writeInt32(2, msgCode_);
            }
            if (timeStamp_ != 0) {
                output.writeInt32(3, timeStamp_);
            }
            if (!getDevCodeBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 5, devCode_);
            }
            if (!getSecretKeyBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 6, secretKey_);
            }
            if (!getImeiVersionBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 8, imeiVersion_);
            }
            if (frameNumber_ != 0) {
                output.writeUInt32(9, frameNumber_);
            }
            if (totalFrame_ != 0) {
                output.writeUInt32(10, totalFrame_);
            }
            if (firmSize_ != 0L) {
                output.writeInt64(11, firmSize_);
            }
            if (!firmDataBytes_.isEmpty()) {
                output.writeBytes(12, firmDataBytes_);
            }
            if (!getErrorMsgBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 13, errorMsg_);
            }
            if (customizeType_ != 0) {
                output.writeInt32(14, customizeType_);
            }
            if (spare_ != 0) {
                output.writeFloat(15, spare_);
            }
            if (lockport_ != 0) {
                output.writeInt32(16, lockport_);
            }
            if (!getLockstatusBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 17, lockstatus_);
            }
            if (!getIDcardBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 18, iDcard_);
            }
            if (startimes_ != 0) {
                output.writeInt32(19, startimes_);
            }
            if (endtimes_ != 0) {
                output.writeInt32(20, endtimes_);
            }
            if (!getLockID1Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 21, lockID1_);
            }
            if (!getLockID2Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 22, lockID2_);
            }
            if (!getLockID3Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 23, lockID3_);
            }
            if (!getLockID4Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 24, lockID4_);
            }
            if (!getLockID5Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 25, lockID5_);
            }
            if (!getLockID6Bytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 26, lockID6_);
            }
            if (lockErroCode_ != 0) {
                output.writeInt32(27, lockErroCode_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (msgType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, msgType_);
            }
            if (msgCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, msgCode_);
            }
            if (timeStamp_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, timeStamp_);
            }
            if (!getDevCodeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, devCode_);
            }
            if (!getSecretKeyBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, secretKey_);
            }
            if (!getImeiVersionBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, imeiVersion_);
            }
            if (frameNumber_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(9, frameNumber_);
            }
            if (totalFrame_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(10, totalFrame_);
            }
            if (firmSize_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(11, firmSize_);
            }
            if (!firmDataBytes_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(12, firmDataBytes_);
            }
            if (!getErrorMsgBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, errorMsg_);
            }
            if (customizeType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, customizeType_);
            }
            if (spare_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(15, spare_);
            }
            if (lockport_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, lockport_);
            }
            if (!getLockstatusBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(17, lockstatus_);
            }
            if (!getIDcardBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, iDcard_);
            }
            if (startimes_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(19, startimes_);
            }
            if (endtimes_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(20, endtimes_);
            }
            if (!getLockID1Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(21, lockID1_);
            }
            if (!getLockID2Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(22, lockID2_);
            }
            if (!getLockID3Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(23, lockID3_);
            }
            if (!getLockID4Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(24, lockID4_);
            }
            if (!getLockID5Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(25, lockID5_);
            }
            if (!getLockID6Bytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(26, lockID6_);
            }
            if (lockErroCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(27, lockErroCode_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FirstAidCmd)) {
                return super.equals(obj);
            }
            FirstAidCmd other = (FirstAidCmd) obj;

            if (getMsgType()
                    != other.getMsgType()) return false;
            if (getMsgCode()
                    != other.getMsgCode()) return false;
            if (getTimeStamp()
                    != other.getTimeStamp()) return false;
            if (!getDevCode()
                    .equals(other.getDevCode())) return false;
            if (!getSecretKey()
                    .equals(other.getSecretKey())) return false;
            if (!getImeiVersion()
                    .equals(other.getImeiVersion())) return false;
            if (getFrameNumber()
                    != other.getFrameNumber()) return false;
            if (getTotalFrame()
                    != other.getTotalFrame()) return false;
            if (getFirmSize()
                    != other.getFirmSize()) return false;
            if (!getFirmDataBytes()
                    .equals(other.getFirmDataBytes())) return false;
            if (!getErrorMsg()
                    .equals(other.getErrorMsg())) return false;
            if (getCustomizeType()
                    != other.getCustomizeType()) return false;
            if (Float.floatToIntBits(getSpare())
                    != Float.floatToIntBits(
                    other.getSpare())) return false;
            if (getLockport()
                    != other.getLockport()) return false;
            if (!getLockstatus()
                    .equals(other.getLockstatus())) return false;
            if (!getIDcard()
                    .equals(other.getIDcard())) return false;
            if (getStartimes()
                    != other.getStartimes()) return false;
            if (getEndtimes()
                    != other.getEndtimes()) return false;
            if (!getLockID1()
                    .equals(other.getLockID1())) return false;
            if (!getLockID2()
                    .equals(other.getLockID2())) return false;
            if (!getLockID3()
                    .equals(other.getLockID3())) return false;
            if (!getLockID4()
                    .equals(other.getLockID4())) return false;
            if (!getLockID5()
                    .equals(other.getLockID5())) return false;
            if (!getLockID6()
                    .equals(other.getLockID6())) return false;
            if (getLockErroCode()
                    != other.getLockErroCode()) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MSGTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getMsgType();
            hash = (37 * hash) + MSGCODE_FIELD_NUMBER;
            hash = (53 * hash) + getMsgCode();
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + getTimeStamp();
            hash = (37 * hash) + DEVCODE_FIELD_NUMBER;
            hash = (53 * hash) + getDevCode().hashCode();
            hash = (37 * hash) + SECRETKEY_FIELD_NUMBER;
            hash = (53 * hash) + getSecretKey().hashCode();
            hash = (37 * hash) + IMEIVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getImeiVersion().hashCode();
            hash = (37 * hash) + FRAMENUMBER_FIELD_NUMBER;
            hash = (53 * hash) + getFrameNumber();
            hash = (37 * hash) + TOTALFRAME_FIELD_NUMBER;
            hash = (53 * hash) + getTotalFrame();
            hash = (37 * hash) + FIRMSIZE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getFirmSize());
            hash = (37 * hash) + FIRMDATABYTES_FIELD_NUMBER;
            hash = (53 * hash) + getFirmDataBytes().hashCode();
            hash = (37 * hash) + ERRORMSG_FIELD_NUMBER;
            hash = (53 * hash) + getErrorMsg().hashCode();
            hash = (37 * hash) + CUSTOMIZETYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCustomizeType();
            hash = (37 * hash) + SPARE_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(getSpare());
            hash = (37 * hash) + LOCKPORT_FIELD_NUMBER;
            hash = (53 * hash) + getLockport();
            hash = (37 * hash) + LOCKSTATUS_FIELD_NUMBER;
            hash = (53 * hash) + getLockstatus().hashCode();
            hash = (37 * hash) + IDCARD_FIELD_NUMBER;
            hash = (53 * hash) + getIDcard().hashCode();
            hash = (37 * hash) + STARTIMES_FIELD_NUMBER;
            hash = (53 * hash) + getStartimes();
            hash = (37 * hash) + ENDTIMES_FIELD_NUMBER;
            hash = (53 * hash) + getEndtimes();
            hash = (37 * hash) + LOCKID1_FIELD_NUMBER;
            hash = (53 * hash) + getLockID1().hashCode();
            hash = (37 * hash) + LOCKID2_FIELD_NUMBER;
            hash = (53 * hash) + getLockID2().hashCode();
            hash = (37 * hash) + LOCKID3_FIELD_NUMBER;
            hash = (53 * hash) + getLockID3().hashCode();
            hash = (37 * hash) + LOCKID4_FIELD_NUMBER;
            hash = (53 * hash) + getLockID4().hashCode();
            hash = (37 * hash) + LOCKID5_FIELD_NUMBER;
            hash = (53 * hash) + getLockID5().hashCode();
            hash = (37 * hash) + LOCKID6_FIELD_NUMBER;
            hash = (53 * hash) + getLockID6().hashCode();
            hash = (37 * hash) + LOCKERROCODE_FIELD_NUMBER;
            hash = (53 * hash) + getLockErroCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static FirstAidCmd parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FirstAidCmd parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FirstAidCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FirstAidCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FirstAidCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FirstAidCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FirstAidCmd parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FirstAidCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static FirstAidCmd parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static FirstAidCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static FirstAidCmd parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FirstAidCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FirstAidCmd prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static FirstAidCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FirstAidCmd> parser() {
            return PARSER;
        }

        @Override
        public Parser<FirstAidCmd> getParserForType() {
            return PARSER;
        }

        @Override
        public FirstAidCmd getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                FirstAidCmdOrBuilder {
            private int msgType_;
            private int msgCode_;
            private int timeStamp_;
            private Object devCode_ = "";
            private Object secretKey_ = "";
            private Object imeiVersion_ = "";
            private int frameNumber_;
            private int totalFrame_;
            private long firmSize_;
            private com.google.protobuf.ByteString firmDataBytes_ = com.google.protobuf.ByteString.EMPTY;
            private Object errorMsg_ = "";
            private int customizeType_;
            private float spare_;
            private int lockport_;
            private Object lockstatus_ = "";
            private Object iDcard_ = "";
            private int startimes_;
            private int endtimes_;
            private Object lockID1_ = "";
            private Object lockID2_ = "";
            private Object lockID3_ = "";
            private Object lockID4_ = "";
            private Object lockID5_ = "";
            private Object lockID6_ = "";
            private int lockErroCode_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FirstAidCmdOuterClass.internal_static_FirstAidCmd_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FirstAidCmdOuterClass.internal_static_FirstAidCmd_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                FirstAidCmd.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (FirstAidCmd.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                msgType_ = 0;

                msgCode_ = 0;

                timeStamp_ = 0;

                devCode_ = "";

                secretKey_ = "";

                imeiVersion_ = "";

                frameNumber_ = 0;

                totalFrame_ = 0;

                firmSize_ = 0L;

                firmDataBytes_ = com.google.protobuf.ByteString.EMPTY;

                errorMsg_ = "";

                customizeType_ = 0;

                spare_ = 0F;

                lockport_ = 0;

                lockstatus_ = "";

                iDcard_ = "";

                startimes_ = 0;

                endtimes_ = 0;

                lockID1_ = "";

                lockID2_ = "";

                lockID3_ = "";

                lockID4_ = "";

                lockID5_ = "";

                lockID6_ = "";

                lockErroCode_ = 0;

                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return FirstAidCmdOuterClass.internal_static_FirstAidCmd_descriptor;
            }

            public FirstAidCmd getDefaultInstanceForType() {
                return FirstAidCmd.getDefaultInstance();
            }

            public FirstAidCmd build() {
                FirstAidCmd result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public FirstAidCmd buildPartial() {
                FirstAidCmd result = new FirstAidCmd(this);
                result.msgType_ = msgType_;
                result.msgCode_ = msgCode_;
                result.timeStamp_ = timeStamp_;
                result.devCode_ = devCode_;
                result.secretKey_ = secretKey_;
                result.imeiVersion_ = imeiVersion_;
                result.frameNumber_ = frameNumber_;
                result.totalFrame_ = totalFrame_;
                result.firmSize_ = firmSize_;
                result.firmDataBytes_ = firmDataBytes_;
                result.errorMsg_ = errorMsg_;
                result.customizeType_ = customizeType_;
                result.spare_ = spare_;
                result.lockport_ = lockport_;
                result.lockstatus_ = lockstatus_;
                result.iDcard_ = iDcard_;
                result.startimes_ = startimes_;
                result.endtimes_ = endtimes_;
                result.lockID1_ = lockID1_;
                result.lockID2_ = lockID2_;
                result.lockID3_ = lockID3_;
                result.lockID4_ = lockID4_;
                result.lockID5_ = lockID5_;
                result.lockID6_ = lockID6_;
                result.lockErroCode_ = lockErroCode_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof FirstAidCmd) {
                    return mergeFrom((FirstAidCmd) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(FirstAidCmd other) {
                if (other == FirstAidCmd.getDefaultInstance()) return this;
                if (other.getMsgType() != 0) {
                    setMsgType(other.getMsgType());
                }
                if (other.getMsgCode() != 0) {
                    setMsgCode(other.getMsgCode());
                }
                if (other.getTimeStamp() != 0) {
                    setTimeStamp(other.getTimeStamp());
                }
                if (!other.getDevCode().isEmpty()) {
                    devCode_ = other.devCode_;
                    onChanged();
                }
                if (!other.getSecretKey().isEmpty()) {
                    secretKey_ = other.secretKey_;
                    onChanged();
                }
                if (!other.getImeiVersion().isEmpty()) {
                    imeiVersion_ = other.imeiVersion_;
                    onChanged();
                }
                if (other.getFrameNumber() != 0) {
                    setFrameNumber(other.getFrameNumber());
                }
                if (other.getTotalFrame() != 0) {
                    setTotalFrame(other.getTotalFrame());
                }
                if (other.getFirmSize() != 0L) {
                    setFirmSize(other.getFirmSize());
                }
                if (other.getFirmDataBytes() != com.google.protobuf.ByteString.EMPTY) {
                    setFirmDataBytes(other.getFirmDataBytes());
                }
                if (!other.getErrorMsg().isEmpty()) {
                    errorMsg_ = other.errorMsg_;
                    onChanged();
                }
                if (other.getCustomizeType() != 0) {
                    setCustomizeType(other.getCustomizeType());
                }
                if (other.getSpare() != 0) {
                    setSpare(other.getSpare());
                }
                if (other.getLockport() != 0) {
                    setLockport(other.getLockport());
                }
                if (!other.getLockstatus().isEmpty()) {
                    lockstatus_ = other.lockstatus_;
                    onChanged();
                }
                if (!other.getIDcard().isEmpty()) {
                    iDcard_ = other.iDcard_;
                    onChanged();
                }
                if (other.getStartimes() != 0) {
                    setStartimes(other.getStartimes());
                }
                if (other.getEndtimes() != 0) {
                    setEndtimes(other.getEndtimes());
                }
                if (!other.getLockID1().isEmpty()) {
                    lockID1_ = other.lockID1_;
                    onChanged();
                }
                if (!other.getLockID2().isEmpty()) {
                    lockID2_ = other.lockID2_;
                    onChanged();
                }
                if (!other.getLockID3().isEmpty()) {
                    lockID3_ = other.lockID3_;
                    onChanged();
                }
                if (!other.getLockID4().isEmpty()) {
                    lockID4_ = other.lockID4_;
                    onChanged();
                }
                if (!other.getLockID5().isEmpty()) {
                    lockID5_ = other.lockID5_;
                    onChanged();
                }
                if (!other.getLockID6().isEmpty()) {
                    lockID6_ = other.lockID6_;
                    onChanged();
                }
                if (other.getLockErroCode() != 0) {
                    setLockErroCode(other.getLockErroCode());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                FirstAidCmd parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (FirstAidCmd) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getMsgType() {
                return msgType_;
            }

            public Builder setMsgType(int value) {

                msgType_ = value;
                onChanged();
                return this;
            }

            public Builder clearMsgType() {

                msgType_ = 0;
                onChanged();
                return this;
            }

            public int getMsgCode() {
                return msgCode_;
            }

            public Builder setMsgCode(int value) {

                msgCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearMsgCode() {

                msgCode_ = 0;
                onChanged();
                return this;
            }

            public int getTimeStamp() {
                return timeStamp_;
            }

            public Builder setTimeStamp(int value) {

                timeStamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimeStamp() {

                timeStamp_ = 0;
                onChanged();
                return this;
            }

            public String getDevCode() {
                Object ref = devCode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    devCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getDevCodeBytes() {
                Object ref = devCode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    devCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setDevCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                devCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearDevCode() {

                devCode_ = getDefaultInstance().getDevCode();
                onChanged();
                return this;
            }

            public Builder setDevCodeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                devCode_ = value;
                onChanged();
                return this;
            }

            public String getSecretKey() {
                Object ref = secretKey_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    secretKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getSecretKeyBytes() {
                Object ref = secretKey_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    secretKey_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSecretKey(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                secretKey_ = value;
                onChanged();
                return this;
            }

            public Builder clearSecretKey() {

                secretKey_ = getDefaultInstance().getSecretKey();
                onChanged();
                return this;
            }

            public Builder setSecretKeyBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                secretKey_ = value;
                onChanged();
                return this;
            }

            public String getImeiVersion() {
                Object ref = imeiVersion_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    imeiVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getImeiVersionBytes() {
                Object ref = imeiVersion_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    imeiVersion_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setImeiVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                imeiVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearImeiVersion() {

                imeiVersion_ = getDefaultInstance().getImeiVersion();
                onChanged();
                return this;
            }

            public Builder setImeiVersionBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                imeiVersion_ = value;
                onChanged();
                return this;
            }

            public int getFrameNumber() {
                return frameNumber_;
            }

            public Builder setFrameNumber(int value) {

                frameNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearFrameNumber() {

                frameNumber_ = 0;
                onChanged();
                return this;
            }

            public int getTotalFrame() {
                return totalFrame_;
            }

            public Builder setTotalFrame(int value) {

                totalFrame_ = value;
                onChanged();
                return this;
            }

            public Builder clearTotalFrame() {

                totalFrame_ = 0;
                onChanged();
                return this;
            }

            public long getFirmSize() {
                return firmSize_;
            }

            public Builder setFirmSize(long value) {

                firmSize_ = value;
                onChanged();
                return this;
            }

            public Builder clearFirmSize() {

                firmSize_ = 0L;
                onChanged();
                return this;
            }

            public com.google.protobuf.ByteString getFirmDataBytes() {
                return firmDataBytes_;
            }

            public Builder setFirmDataBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                firmDataBytes_ = value;
                onChanged();
                return this;
            }

            public Builder clearFirmDataBytes() {

                firmDataBytes_ = getDefaultInstance().getFirmDataBytes();
                onChanged();
                return this;
            }

            public String getErrorMsg() {
                Object ref = errorMsg_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    errorMsg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getErrorMsgBytes() {
                Object ref = errorMsg_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    errorMsg_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setErrorMsg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                errorMsg_ = value;
                onChanged();
                return this;
            }

            public Builder clearErrorMsg() {

                errorMsg_ = getDefaultInstance().getErrorMsg();
                onChanged();
                return this;
            }

            public Builder setErrorMsgBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                errorMsg_ = value;
                onChanged();
                return this;
            }

            public int getCustomizeType() {
                return customizeType_;
            }

            public Builder setCustomizeType(int value) {

                customizeType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCustomizeType() {

                customizeType_ = 0;
                onChanged();
                return this;
            }

            public float getSpare() {
                return spare_;
            }

            public Builder setSpare(float value) {

                spare_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpare() {

                spare_ = 0F;
                onChanged();
                return this;
            }

            public int getLockport() {
                return lockport_;
            }

            public Builder setLockport(int value) {

                lockport_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockport() {

                lockport_ = 0;
                onChanged();
                return this;
            }

            public String getLockstatus() {
                Object ref = lockstatus_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockstatus_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockstatusBytes() {
                Object ref = lockstatus_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockstatus_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockstatus(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockstatus_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockstatus() {

                lockstatus_ = getDefaultInstance().getLockstatus();
                onChanged();
                return this;
            }

            public Builder setLockstatusBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockstatus_ = value;
                onChanged();
                return this;
            }

            public String getIDcard() {
                Object ref = iDcard_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    iDcard_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getIDcardBytes() {
                Object ref = iDcard_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    iDcard_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setIDcard(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                iDcard_ = value;
                onChanged();
                return this;
            }

            public Builder clearIDcard() {

                iDcard_ = getDefaultInstance().getIDcard();
                onChanged();
                return this;
            }

            public Builder setIDcardBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                iDcard_ = value;
                onChanged();
                return this;
            }

            public int getStartimes() {
                return startimes_;
            }

            public Builder setStartimes(int value) {

                startimes_ = value;
                onChanged();
                return this;
            }

            public Builder clearStartimes() {

                startimes_ = 0;
                onChanged();
                return this;
            }

            public int getEndtimes() {
                return endtimes_;
            }

            public Builder setEndtimes(int value) {

                endtimes_ = value;
                onChanged();
                return this;
            }

            public Builder clearEndtimes() {

                endtimes_ = 0;
                onChanged();
                return this;
            }

            public String getLockID1() {
                Object ref = lockID1_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID1_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID1Bytes() {
                Object ref = lockID1_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID1_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID1(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID1_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID1() {

                lockID1_ = getDefaultInstance().getLockID1();
                onChanged();
                return this;
            }

            public Builder setLockID1Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID1_ = value;
                onChanged();
                return this;
            }

            public String getLockID2() {
                Object ref = lockID2_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID2_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID2Bytes() {
                Object ref = lockID2_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID2_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID2(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID2_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID2() {

                lockID2_ = getDefaultInstance().getLockID2();
                onChanged();
                return this;
            }

            public Builder setLockID2Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID2_ = value;
                onChanged();
                return this;
            }

            public String getLockID3() {
                Object ref = lockID3_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID3_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID3Bytes() {
                Object ref = lockID3_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID3_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID3(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID3_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID3() {

                lockID3_ = getDefaultInstance().getLockID3();
                onChanged();
                return this;
            }

            public Builder setLockID3Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID3_ = value;
                onChanged();
                return this;
            }

            public String getLockID4() {
                Object ref = lockID4_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID4_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID4Bytes() {
                Object ref = lockID4_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID4_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID4(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID4_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID4() {

                lockID4_ = getDefaultInstance().getLockID4();
                onChanged();
                return this;
            }

            public Builder setLockID4Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID4_ = value;
                onChanged();
                return this;
            }

            public String getLockID5() {
                Object ref = lockID5_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID5_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID5Bytes() {
                Object ref = lockID5_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID5_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID5(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID5_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID5() {

                lockID5_ = getDefaultInstance().getLockID5();
                onChanged();
                return this;
            }

            public Builder setLockID5Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID5_ = value;
                onChanged();
                return this;
            }

            public String getLockID6() {
                Object ref = lockID6_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    lockID6_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getLockID6Bytes() {
                Object ref = lockID6_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    lockID6_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLockID6(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                lockID6_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockID6() {

                lockID6_ = getDefaultInstance().getLockID6();
                onChanged();
                return this;
            }

            public Builder setLockID6Bytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                lockID6_ = value;
                onChanged();
                return this;
            }

            public int getLockErroCode() {
                return lockErroCode_;
            }

            public Builder setLockErroCode(int value) {

                lockErroCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearLockErroCode() {

                lockErroCode_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }
    }

    public interface FirstAidCmdOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        int getMsgType();

        int getMsgCode();

        int getTimeStamp();

        String getDevCode();

        com.google.protobuf.ByteString
        getDevCodeBytes();

        String getSecretKey();

        com.google.protobuf.ByteString
        getSecretKeyBytes();

        String getImeiVersion();

        com.google.protobuf.ByteString
        getImeiVersionBytes();

        int getFrameNumber();

        int getTotalFrame();

        long getFirmSize();

        com.google.protobuf.ByteString getFirmDataBytes();

        String getErrorMsg();

        com.google.protobuf.ByteString
        getErrorMsgBytes();

        int getCustomizeType();

        float getSpare();

        int getLockport();

        String getLockstatus();

        com.google.protobuf.ByteString
        getLockstatusBytes();

        String getIDcard();

        com.google.protobuf.ByteString getIDcardBytes();

        int getStartimes();

        int getEndtimes();

        String getLockID1();

        com.google.protobuf.ByteString
        getLockID1Bytes();

        String getLockID2();

        com.google.protobuf.ByteString
        getLockID2Bytes();

        String getLockID3();

        com.google.protobuf.ByteString
        getLockID3Bytes();

        String getLockID4();

        com.google.protobuf.ByteString
        getLockID4Bytes();

        String getLockID5();

        com.google.protobuf.ByteString
        getLockID5Bytes();

        String getLockID6();

        com.google.protobuf.ByteString
        getLockID6Bytes();

        int getLockErroCode();
    }
}
