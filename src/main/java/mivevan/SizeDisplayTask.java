/*
 * Applies a fetched size on the Handler's thread after one last staleness check, since the view
 * can be reassigned between posting and running. A null size puts calculatingText back.
 */
package mivevan;

class SizeDisplayTask implements Runnable {
    final FileSizeLoader owner;
    String size;
    SizeRequest request;
    public SizeDisplayTask(FileSizeLoader owner, String size, SizeRequest request){
    	this.owner = owner;
    	this.size = size;
    	this.request = request;
    }
    
    public void run() {
            if (!owner.isStale(this.request)) {
                    if(this.size!=null)
                            this.request.view.setText(this.size);
                    else
                            this.request.view.setText(this.owner.calculatingText);
            }          
    }
}
