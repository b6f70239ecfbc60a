/*
 * Mutable holder of PDF417 metadata values, filled through setters; Pdf417Reader attaches an
 * instance to a decoded Result when the decoder supplies one. Only fileId and lastSegment have
 * getters here.
 */
package app.barcode;

public final class Pdf417Metadata {
   private String addressee;
   private int checksum;
   private long fileSize;
   private String fileId;
   private String fileName;
   private String sender;
   private boolean lastSegment;
   private int segmentCount;
   private long timestamp;
   private int segmentIndex;
   private int[] optionalData;

   /**
    * -1 marks segmentCount, fileSize, timestamp and checksum as not yet set. The String and array
    * fields start null, lastSegment starts false and segmentIndex starts 0.
    */
   public Pdf417Metadata() {
      this.segmentCount = -1;
      this.fileSize = -1L;
      this.timestamp = -1L;
      this.checksum = -1;
   }

   public String getFileId() {
      return this.fileId;
   }

   public boolean isLastSegment() {
      return this.lastSegment;
   }

   public void setAddressee(String addressee) {
      this.addressee = addressee;
   }

   public void setChecksum(int checksum) {
      this.checksum = checksum;
   }

   public void setFileId(String fileId) {
      this.fileId = fileId;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
   }

   public void setLastSegment(boolean lastSegment) {
      this.lastSegment = lastSegment;
   }

   /**
    * The given array reference is stored as is, so later changes the caller makes to that array
    * show through here.
    */
   public void setOptionalData(int[] optionalData) {
      this.optionalData = optionalData;
   }

   public void setSegmentCount(int segmentCount) {
      this.segmentCount = segmentCount;
   }

   public void setSegmentIndex(int segmentIndex) {
      this.segmentIndex = segmentIndex;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
